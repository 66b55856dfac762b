package app.core;

/**
 * Shows the login alert when the session has expired.
 */
final class SessionListener implements SessionManager.Listener {

    private final MainActivity activity;

    SessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionExpired(String message) {
        MainActivity.showLoginAlert(activity, message);
    }
}
