package app.core;

final class RewardClickListener implements Runnable
{


    private RewardPointFragment owner;
    private int sequence;


    /**
     * Holds the owner and sequence so the run can be posted for later.
     */
    RewardClickListener(final RewardPointFragment owner, final int sequence)
    {
        this.owner = owner;
        this.sequence = sequence;
    }


    /**
     * Passes the sequence captured at construction to RewardPointFragment.showPointGifts.
     */
    @Override
    public final void run()
    {
        RewardPointFragment.showPointGifts(this.owner, this.sequence);
    }


}
