package app.core;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

/**
 * 這個類別的主要目的是在 onClick 被呼叫時啟動 LaunchIntents 所建立的 Activity，
 * 並記錄不再顯示。
 *
 */
public final class StartActivityOnClickListener implements
		DialogInterface.OnClickListener {

	/** activity 實體 */
	private FragmentActivity activity;

	/** 儲存偏好設定的編輯資料 */
	private SharedPreferences.Editor editor;

	/**
	 * 新增一個 StartActivityOnClickListener 的實體。
	 *
	 * @param callerActivity
	 *            啟動 Activity 的元件
	 * @param editor
	 *            儲存偏好設定的編輯資料
	 */
	public StartActivityOnClickListener(
			final FragmentActivity callerActivity,
			final SharedPreferences.Editor editor) {
		this.activity = callerActivity;
		this.editor = editor;
	}

	/**
	 * 這個方法將會啟動 LaunchIntents 所建立的 Activity。
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The activity is started first; if startActivity throws, dontShowAgain is not written. A
		// null editor only skips the recording.
		activity.startActivity(LaunchIntents.createIntent(activity));

		if (editor != null) {
			editor.putBoolean("dontShowAgain", true);
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}
}
