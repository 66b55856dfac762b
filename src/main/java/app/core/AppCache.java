package app.core;

/**
 * The application's cache of loaded objects.
 */
public final class AppCache {

    private final MainApplication application;

    public AppCache(MainApplication application) {
        this.application = application;
    }
}
