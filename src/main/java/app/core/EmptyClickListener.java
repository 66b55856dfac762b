package app.core;

import android.content.DialogInterface;

/**
 * 此類別提供 DialogInterface.OnClickListener 的介面，點擊時不做任何動作。
 *
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {
	/**
	 * The click changes no state itself, so any closing of the dialog is left to the dialog's own
	 * button handling.
	 */
	private PromptHost host;

	/**
	 * 新增 EmptyClickListener 的實體。
	 *
	 * @param host
	 *            提供掛載此監聽器的 PromptHost。
	 */
	EmptyClickListener(final PromptHost host) {
		this.host = host;
	}

	/**
	 * 點擊時不做任何動作。
	 *
	 * @param dialog
	 *            使用者展示 dialog。
	 * @param which
	 *            確認那個 button 被 dialog 按下。
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}

}
