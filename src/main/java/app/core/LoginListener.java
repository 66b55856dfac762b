package app.core;

/**
 * After a login: records its time, sets the session cookies up again and announces it; a failed login shows the login alert.
 */
final class LoginListener implements LoginManager.Listener {

    private final MainActivity activity;

    LoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSucceeded() {
        activity.loginTime = System.currentTimeMillis();
        MainActivity.setUpSessionCookies(activity);
        MainActivity.announceLogin(activity);
    }

    @Override
    public void onLoginFailed(String message) {
        MainActivity.showLoginAlert(activity, message);
    }
}
