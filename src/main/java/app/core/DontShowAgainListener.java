package app.core;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * 監聽類別主要的用途是編輯偏好設定的編輯資料，表示使用者
 * 不想要再顯示對話框，可藉由設定偏好設定 Editor
 * 為 true。這是透過設定回應 DialogInterface 的 onClick
 * 事件。
 *
 */
public final class DontShowAgainListener implements
		DialogInterface.OnClickListener {

	/** 儲存偏好設定的編輯資料。 */
	private SharedPreferences.Editor editor;

	/**
	 * 新增一個 DontShowAgainListener 的實體。
	 *
	 * @param editor
	 *            儲存偏好設定的編輯資料。
	 */
	public DontShowAgainListener(final SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	/**
	 * 記錄 dialog 不再顯示。
	 *
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// A null editor makes the click a no-op; the key matches the dontShowAgain flag written by
		// StartActivityOnClickListener.
		if (editor != null) {
			editor.putBoolean("dontShowAgain", true);
			editor.commit();
		}
	}
}
