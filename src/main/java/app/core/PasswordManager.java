/*
 * Lazily created shared instance with one public listener slot; notifyPasswordReset passes the
 * message to whichever listener is set.
 */
package app.core;

/**
 * Resetting the member's password. Tells its listener what happens.
 */
public final class PasswordManager {

    public interface Listener {
        void onPasswordReset(String message);
    }

    public static PasswordManager instance;

    /**
     * Holds one listener at a time: setting it replaces the last one, and while it is null,
     * notifications are dropped.
     */
    public Listener listener;

    public static PasswordManager getInstance() {
        if (instance == null) {
            instance = new PasswordManager();
        }
        return instance;
    }

    public void notifyPasswordReset(String message) {
        if (listener != null) {
            listener.onPasswordReset(message);
        }
    }
}
