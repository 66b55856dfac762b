package app.core;

/**
 * A view that shows that something is loading.
 */
public interface LoadingIndicator {
    void hide();
}
