package app.core;

/**
 * Login through a third-party account. Tells its listener what happens.
 */
public final class ThirdPartyLoginManager {

    public interface Listener {
        void onThirdPartyLogin();
    }

    public static ThirdPartyLoginManager instance;

    public Listener listener;

    public static ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLoginManager();
        }
        return instance;
    }

    public void notifyThirdPartyLogin() {
        if (listener != null) {
            listener.onThirdPartyLogin();
        }
    }
}
