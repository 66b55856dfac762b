/*
 * Animator listener that first runs the base adapter's end handling. It then opens a dialog in the
 * host's context with an empty title, the stored message, and confirm and cancel labels taken from
 * string resources.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

// Shows a confirm dialog with the given message once the animation ends.
final class LoginConfirmAnimatorListener extends AnimatorListenerAdapter {

	private LoginHost owner;
	private String message;

	LoginConfirmAnimatorListener(LoginHost host, String message) {
		super();
		this.owner = host;
		this.message = message;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);

		Context c = owner.context;
		DialogCallback callback = new DialogCallback(this);
		// Only the confirm button gets a callback, built around this listener; the cancel button's
		// handler and the last argument are null.
		DialogHelper.showDialog(c, "", this.message, c.getString(R.string.login_process_confirm), callback, c.getString(R.string.login_process_cancel), null, null);
	}
}
