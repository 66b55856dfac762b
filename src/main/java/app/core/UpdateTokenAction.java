/*
 * Runs once the server accepts a push token. It saves the token in the welcome activity's
 * settings, marks push as registered and lets the activity try to move on.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.ApiResult;

import rx.functions.Action1;

/**
 * Keeps the push token that the server now has, then marks push as registered.
 */
public final class UpdateTokenAction implements Action1<ApiResult> {

    private final WelcomePageActivity activity;
    private final String token;

    public UpdateTokenAction(WelcomePageActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void call(ApiResult result) {
        WelcomePageActivity.getSettings(activity).preferences.edit().putString("com.torlanix.gcm.token", token).apply();
        // This is set before tryNavigate so that the activity can see that registration is done.
        WelcomePageActivity.setGcmRegistered(activity, true);
        WelcomePageActivity.tryNavigate(activity);
    }
}
