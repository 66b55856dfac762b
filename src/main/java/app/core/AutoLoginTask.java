package app.core;

import com.torlanix.WelcomePageActivity;

/**
 * Logs the member in again from the stored auth cookie.
 */
public final class AutoLoginTask implements Runnable {

    private final WelcomePageActivity activity;

    public AutoLoginTask(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomePageActivity.getLoginManager(activity).autoLogin();
    }
}
