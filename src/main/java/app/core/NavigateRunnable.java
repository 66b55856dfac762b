package app.core;

import com.torlanix.WelcomePageActivity;

/**
 * Leaves the splash screen: restores the session when needed, then starts the main flow.
 */
public final class NavigateRunnable implements Runnable {

    private final WelcomePageActivity activity;

    public NavigateRunnable(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomePageActivity.autoLoginIfNeeded(activity);
        WelcomePageActivity.startMainFlow(activity);
    }
}
