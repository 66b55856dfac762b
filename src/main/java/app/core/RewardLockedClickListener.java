package app.core;

/**
 * A tap on a gift slot the member has not reached yet: says how many points are still missing.
 */
final class RewardLockedClickListener implements Runnable {
    private RewardPointFragment owner;
    private int point;

    RewardLockedClickListener(RewardPointFragment owner, int point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public void run() {
        ToastHelper.showToast(owner.getString(R.string.reward_point_lock_label,
                point - owner.memberData.getMemberRewardPoint()), owner.getActivity());
    }
}
