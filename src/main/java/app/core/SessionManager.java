package app.core;

/**
 * The member's session. Tells its listener what happens.
 */
public final class SessionManager {

    public interface Listener {
        void onSessionExpired(String message);
    }

    public static SessionManager instance;

    /** Hears that the member left a login without finishing it. */
    public interface LoginCancelListener {
        void onLoginCancelled(String loginSource);
    }

    public Listener listener;
    public LoginCancelListener loginListener;
    /** The logged-in member's session, or null. */
    public SessionStore session;
    /** The third-party platform the member last logged in with. */
    public String lastPlatform = "";

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void notifySessionExpired(String message) {
        if (listener != null) {
            listener.onSessionExpired(message);
        }
    }
}
