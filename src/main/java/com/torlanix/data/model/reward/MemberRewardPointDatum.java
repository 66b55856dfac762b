/*
 * Answer body of WebApiService.getMemberRewardPoint, holding the member card's point count.
 */
package com.torlanix.data.model.reward;

/**
 * The member's reward points.
 */
public class MemberRewardPointDatum {
    private int MemberRewardPoint;

    public int getMemberRewardPoint() {
        return MemberRewardPoint;
    }
}
