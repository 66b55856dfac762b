package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.ApiResult;

import rx.functions.Action1;

/**
 * Keeps the guid that the server gave the registered device, then marks push as registered.
 */
public final class RegistrationAction implements Action1<ApiResult> {

    private final WelcomePageActivity activity;

    public RegistrationAction(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ApiResult result) {
        WelcomePageActivity.getSettings(activity).preferences.edit().putString("com.torlanix.app.guid", result.Data).apply();
        WelcomePageActivity.setGcmRegistered(activity, true);
        WelcomePageActivity.tryNavigate(activity);
    }
}
