package app.core;

/**
 * After a third-party login sets the session cookies up again and announces it.
 */
final class ThirdPartyLoginListener implements ThirdPartyLoginManager.Listener {

    private final MainActivity activity;

    ThirdPartyLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThirdPartyLogin() {
        MainActivity.setUpSessionCookies(activity);
        MainActivity.announceLogin(activity);
    }
}
