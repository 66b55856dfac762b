package app.core;

final class RewardClickListener implements Runnable
{


    private RewardPointFragment owner;
    private int point;


    /**
     * Holds the owner and point so the run can be posted for later.
     */
    RewardClickListener(final RewardPointFragment owner, final int point)
    {
        this.owner = owner;
        this.point = point;
    }


    /**
     * Passes the point captured at construction to RewardPointFragment.showPointGifts.
     */
    @Override
    public final void run()
    {
        RewardPointFragment.showPointGifts(this.owner, this.point);
    }


}
