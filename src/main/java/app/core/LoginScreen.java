package app.core;

/**
 * The login screen's third-party login button and the auth page that it opens.
 */
abstract class LoginScreen extends LoginHost {
    LoginAppButton loginButton;
    String thirdPartyAuthUrl;
}
