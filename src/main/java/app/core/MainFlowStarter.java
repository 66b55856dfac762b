package app.core;

import android.content.Intent;

import com.torlanix.WelcomePageActivity;

/**
 * Opens the screen the launch asks for, or MainActivity, passing on the link and push extras.
 */
public final class MainFlowStarter {

    private final WelcomePageActivity activity;

    public MainFlowStarter(WelcomePageActivity activity) {
        this.activity = activity;
    }

    /** Mode 1 also closes the splash screen. */
    public void start(int mode) {
        Class target = WelcomePageActivity.getIntentTargetClass(activity);
        Intent intent = new Intent(activity, target != null ? target : MainActivity.class);
        if (WelcomePageActivity.hasLinkExtra(activity) || WelcomePageActivity.hasFromGcmExtra(activity)) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        AppState.getInstance().initialized = true;
        activity.startActivity(intent);
        if (mode == 1) {
            activity.finish();
        }
    }
}
