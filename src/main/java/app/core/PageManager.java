package app.core;

/**
 * Finds the page registered for a URL, or null.
 */
public interface PageManager {
    Page getPage(String url);
}
