package app.core;

/**
 * Runs when a dialog is cancelled.
 */
public interface CancelCallback {
    void onCancel();
}
