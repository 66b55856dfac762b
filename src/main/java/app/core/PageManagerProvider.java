package app.core;

/**
 * Gives the registry of the app's pages.
 */
public interface PageManagerProvider {
    PageManager getCacheStore();
}
