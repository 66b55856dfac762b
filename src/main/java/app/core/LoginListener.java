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
        MainActivity.access$5000(activity);
        MainActivity.access$7200(activity);
    }

    @Override
    public void onLoginFailed(String message) {
        MainActivity.access$6900(activity, message);
    }
}
