/*
 * Connects VerificationManager to MainActivity: a failed verification shows the login alert with
 * the manager's message.
 */
package app.core;

/**
 * Shows the login alert when verification fails.
 */
final class VerificationListener implements VerificationManager.Listener {

    private final MainActivity activity;

    VerificationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerificationFailed(String message) {
        MainActivity.showLoginAlert(activity, message);
    }
}
