package app.core;

/**
 * Keeps the card of the member who logged in and announces the login.
 */
final class MemberCardListener implements MemberCardManager.Listener {

    private final MainActivity activity;

    MemberCardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberCardLogin(int memberCardId) {
        SessionPrefs.getInstance(activity).preferences.edit().putInt("com.torlanix.membercard.id", memberCardId).apply();
        MainActivity.announceLogin(activity);
    }
}
