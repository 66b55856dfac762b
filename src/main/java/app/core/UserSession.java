package app.core;

/**
 * The login host's view of the member session.
 */
public final class UserSession {

    public UserSessionListener listener;

    /** The session's access token; empty when nobody is logged in. */
    public static String getToken() {
        return new SessionStore().getAccessToken();
    }
}
