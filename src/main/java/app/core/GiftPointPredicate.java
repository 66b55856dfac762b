package app.core;

/**
 * Keeps the gifts at the given point, for that point's gift list.
 */
final class GiftPointPredicate extends GiftCountPredicate {

    GiftPointPredicate(RewardPointFragment owner, int point) {
        super(owner, point);
    }
}
