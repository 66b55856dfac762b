/*
 * Facebook login callback whose success, cancel and error handlers all have empty bodies, so no
 * login outcome passed to it has any effect within this class.
 */
package app.core;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class FacebookLoginCallback implements FacebookCallback {

	private LoginOwner owner;

	FacebookLoginCallback(LoginOwner loginOwner) {
		this.owner = loginOwner;
	}

	@Override
	public final void onSuccess(Object result) {
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(FacebookException error) {
	}
}
