package app.core;

/**
 * The login screen's login steps that a third-party login's result takes: each keeps the token as
 * the member's session (the auth cookie that LoginManager.autoLogin reads back) and announces it.
 */
abstract class LoginController extends LoginScreen {

    /** Where the login was asked from; null when the login screen opened by itself. */
    String loginSource;

    void loginMemberCard(String token) {
        openSession(token);
        LoginManager.getInstance().loginSucceeded();
    }

    void setupLogin(String token) {
        openSession(token);
        ThirdPartyLoginManager.getInstance().notifyThirdPartyLogin();
    }

    private void openSession(String token) {
        SessionPrefs.getInstance(context).preferences.edit().putString("com.torlanix.cookie.auth", token).apply();
        SessionStore session = new SessionStore();
        session.setAccessToken(token);
        SessionManager.getInstance().session = session;
    }
}
