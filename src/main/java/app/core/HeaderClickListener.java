/*
 * Both a tap and showLogin replace whatever is in main_container with a fresh login fragment,
 * using FragmentLauncher's container path. showLogin is static and needs only the activity.
 */
package app.core;

import android.view.View;

/**
 * A tap on the header goes back to a new login screen.
 */
final class HeaderClickListener implements View.OnClickListener {

    private final MainActivity activity;

    HeaderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        showLogin(activity);
    }

    static void showLogin(MainActivity activity) {
        FragmentLauncher launcher = FragmentLauncher.create();
        launcher.containerId = R.id.main_container;
        launcher.fragment = MainActivity.newLoginFragment(activity);
        launcher.start(activity);
    }
}
