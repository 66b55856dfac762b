package app.core;

import com.facebook.applinks.AppLinkData;
import com.torlanix.WelcomePageActivity;

/**
 * Marks the deferred app link as checked and resolved once the SDK answers.
 */
public final class DeferredLinkCallback implements AppLinkData.CompletionHandler {

    private final WelcomePageActivity activity;

    public DeferredLinkCallback(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        WelcomePageActivity.setDeferredChecked(activity, true);
        WelcomePageActivity.setLinkResolved(activity, true);
        WelcomePageActivity.tryNavigate(activity);
    }
}
