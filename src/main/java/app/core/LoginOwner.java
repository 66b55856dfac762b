package app.core;

/**
 * The login screen as the owner of the Facebook login's callback.
 */
interface LoginOwner {
}
