/*
 * Lazily created shared instance that forwards two events, readiness and completed registration,
 * to a single listener.
 */
package app.core;

/**
 * The member registration flow. Tells its listener what happens.
 */
public final class RegistrationManager {

    public interface Listener {
        void onReady();
        void onRegistered();
    }

    public static RegistrationManager instance;

    public Listener listener;

    public static RegistrationManager getInstance() {
        if (instance == null) {
            instance = new RegistrationManager();
        }
        return instance;
    }

    /**
     * Both notify methods do nothing while no listener is set, so events fired before a listener
     * is assigned are lost.
     */
    public void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void notifyRegistered() {
        if (listener != null) {
            listener.onRegistered();
        }
    }
}
