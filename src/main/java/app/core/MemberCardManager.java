package app.core;

/**
 * The member card that the logged-in member holds. Tells its listener what happens.
 */
public final class MemberCardManager {

    public interface Listener {
        void onMemberCardLogin(int memberCardId);
    }

    public static MemberCardManager instance;

    public Listener listener;

    public static MemberCardManager getInstance() {
        if (instance == null) {
            instance = new MemberCardManager();
        }
        return instance;
    }

    public void notifyMemberCardLogin(int memberCardId) {
        if (listener != null) {
            listener.onMemberCardLogin(memberCardId);
        }
    }
}
