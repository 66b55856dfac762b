package app.core;

/**
 * Titles the toolbar once it is in place; after a registration records its time, sets the session cookies up again and announces the new login.
 */
final class RegistrationListener implements RegistrationManager.Listener {

    private final MainActivity activity;

    RegistrationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.toolbar.setTitle(R.string.app_name);
    }

    @Override
    public void onRegistered() {
        activity.registerTime = System.currentTimeMillis();
        MainActivity.setUpSessionCookies(activity);
        MainActivity.announceLogin(activity);
    }
}
