package app.core;

/**
 * The login host that hears about the member session.
 */
final class UserSessionListener {

    private final MainActivity activity;

    UserSessionListener(MainActivity activity) {
        this.activity = activity;
    }
}
