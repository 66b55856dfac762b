package app.core;

/**
 * Shows the login alert with the outcome of a password reset.
 */
final class PasswordListener implements PasswordManager.Listener {

    private final MainActivity activity;

    PasswordListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordReset(String message) {
        MainActivity.showLoginAlert(activity, message);
    }
}
