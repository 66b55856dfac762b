package app.core;

/**
 * Navigation from the login host.
 */
final class Navigator {

    private final MainActivity activity;

    Navigator(MainActivity activity) {
        this.activity = activity;
    }
}
