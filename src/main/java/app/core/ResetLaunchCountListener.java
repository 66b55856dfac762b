package app.core;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * ResetLaunchCountListener 在點擊時將偏好設定中的
 * 啟動計數器重設為 0。
 *
 */
public final class ResetLaunchCountListener implements
		DialogInterface.OnClickListener {

	/** 儲存偏好設定的編輯資料。 */
	private SharedPreferences.Editor editor;

	/**
	 * 建構 ResetLaunchCountListener。
	 *
	 * @param editor
	 *            儲存偏好設定的編輯資料。
	 */
	public ResetLaunchCountListener(final SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	/**
	 * onClick 方法會被呼叫，一旦事件被觸發時。
	 * 這裡 onClick 方法，設定 SharedPreferences 的值設為 0。
	 *
	 * @param dialog
	 *            對話框出現。
	 * @param which
	 *            被按下的按鈕。
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (editor != null) {
			// launchCount is stored as a long, so readers must use getLong; a null editor makes
			// the click a no-op.
			editor.putLong("launchCount", 0L);
			editor.commit();
		}
	}
}
