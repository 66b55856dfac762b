package app.core;

import android.content.DialogInterface;

/**
 * ChainedClickListener 包裝另一個監聽器；點擊時呼叫被包裝的監聽器，
 * 若沒有被包裝的監聽器則 dismiss 對話框。
 *
 */
final class ChainedClickListener implements DialogInterface.OnClickListener {

	/** 傳遞給這個建構子的監聽器。 */
	private DialogInterface.OnClickListener wrappedListener;

	/**
	 * Creates an instance of ChainedClickListener.
	 * 新增 ChainedClickListener 實體。
	 *
	 * @param listener
	 *            被包裝起來的監聽器。
	 */
	ChainedClickListener(final DialogInterface.OnClickListener listener) {
		this.wrappedListener = listener;
	}

	/**
	 * 這個方法呼叫被包裝監聽器的 onClick；
	 * 若沒有則只會 dismiss dialog。
	 *
	 * @param which
	 *            被按下的按鈕。
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// A wrapped listener takes over the click and the dialog is not dismissed here; only a
		// null listener dismisses.
		if (wrappedListener != null) {
			wrappedListener.onClick(dialog, which);
		} else {
			dialog.dismiss();
		}
	}
}
