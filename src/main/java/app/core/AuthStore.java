package app.core;

/**
 * The logged-in member's card.
 */
public final class AuthStore {

    /** The member card id, or -1 when no member card is logged in. */
    public int getMemberCardId() {
        return SessionPrefs.getInstance(MainApplication.getInstance()).preferences
                .getInt("com.torlanix.membercard.id", -1);
    }
}
