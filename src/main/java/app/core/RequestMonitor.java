package app.core;

/**
 * Tells its listener when a request starts.
 */
public final class RequestMonitor {

    public interface Listener {
        void onRequestStarted();
    }

    private static final RequestMonitor instance = new RequestMonitor();

    public Listener listener;

    public static RequestMonitor getInstance() {
        return instance;
    }
}
