/*
 * A lazily created singleton that passes a failed verification's message to its one public
 * listener, if one is set.
 */
package app.core;

/**
 * Verification of the member's phone. Tells its listener what happens.
 */
public final class VerificationManager {

    public interface Listener {
        void onVerificationFailed(String message);
    }

    public static VerificationManager instance;

    public Listener listener;

    public static VerificationManager getInstance() {
        if (instance == null) {
            instance = new VerificationManager();
        }
        return instance;
    }

    public void notifyVerificationFailed(String message) {
        // Without a listener, the failure is dropped silently.
        if (listener != null) {
            listener.onVerificationFailed(message);
        }
    }
}
