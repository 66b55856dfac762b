/*
 * Answer body of WebApiService.getRewardPointDetail for a shop id. Read-only getters expose the
 * card's id, its collect and exchange periods and its gift list.
 */
package com.torlanix.data.model.reward;

import java.util.ArrayList;

/**
 * The shop's reward card: its periods (yyyy-MM-dd dates) and its gifts in point order.
 */
public class RewardPointDetailDatum {
    private int Id;
    /**
     * The dates stay text; nothing here parses them or checks the yyyy-MM-dd form.
     */
    private String StartDate;
    private String EndDate;
    private String ExchangeStartDate;
    private String ExchangeEndDate;
    /**
     * Each gift's getPoint gives the point it is given at.
     */
    private ArrayList<RewardPointGiftList> RewardPointGiftLists;

    public int getId() {
        return Id;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExchangeStartDate() {
        return ExchangeStartDate;
    }

    public String getExchangeEndDate() {
        return ExchangeEndDate;
    }

    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftLists;
    }
}
