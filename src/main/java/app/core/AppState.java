package app.core;

/**
 * Whether the main flow has started since the app was launched.
 */
public final class AppState {

    private static final AppState state = new AppState();

    public boolean initialized;

    public static AppState getInstance() {
        return state;
    }
}
