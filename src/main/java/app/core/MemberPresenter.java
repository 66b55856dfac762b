package app.core;

/**
 * Presents the member's data on the login host.
 */
final class MemberPresenter {

    private final MainActivity activity;

    MemberPresenter(MainActivity activity) {
        this.activity = activity;
    }
}
