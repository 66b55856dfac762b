/*
 * Holds one eagerly created instance, which getInstance hands out.
 */
package app.core;

/**
 * Presents the app's pages.
 */
final class PagePresenter {

    private static final PagePresenter presenter = new PagePresenter();

    static PagePresenter getInstance() {
        return presenter;
    }
}
