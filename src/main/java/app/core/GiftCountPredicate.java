package app.core;

import com.torlanix.data.model.reward.RewardPointGiftList;

import org.apache.commons.collections.Predicate;

/**
 * Holds for a gift at the given point; the reward card counts these per slot.
 */
class GiftCountPredicate implements Predicate {
    private final int point;

    GiftCountPredicate(RewardPointFragment owner, int point) {
        this.point = point;
    }

    @Override
    public boolean evaluate(Object gift) {
        return ((RewardPointGiftList) gift).getPoint() == point;
    }
}
