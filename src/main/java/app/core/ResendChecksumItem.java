/*
 * Login item for a resend-checksum prompt that returns the message given at construction, a
 * drawable resource for its button, and 0 as its title resource.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public final class ResendChecksumItem implements LoginItem {
	private Context context;
	private String message;

	public ResendChecksumItem(FragmentActivity activity, String message) {
		this.context = activity;
		this.message = message;
	}

	/**
	 * @return the message
	 */
	@Override
	public final String getMessage() {
		return message;
	}

	/**
	 * @return the button background drawable resource
	 */
	@Override
	public final int getButtonLabelRes() {
		// Although the method name says label, the value returned is a drawable background
		// resource, not a string.
		return R.drawable.bg_login_resend_checksum_btn;
	}

	@Override
	public final int getTitleRes() {
		return 0;
	}
}
