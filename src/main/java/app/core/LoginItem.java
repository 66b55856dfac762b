package app.core;

/**
 * A step that the login flow shows: a message, a button background and a title (0 for none).
 */
public interface LoginItem {
    String getMessage();

    int getButtonLabelRes();

    int getTitleRes();
}
