package com.torlanix.data.model.reward;

import com.torlanix.data.model.JsonParcelable;

import java.util.ArrayList;

/**
 * A gift of the reward card: the point it is given at, its name and the options (Props) to pick from.
 */
public class RewardPointGiftList extends JsonParcelable {
    public static final Creator<RewardPointGiftList> CREATOR = new Creator<>(RewardPointGiftList.class);

    private int Point;
    public String Name;
    public ArrayList<String> Props;

    public int getPoint() {
        return Point;
    }

    // The gift list shows the name.
    @Override
    public String toString() {
        return Name;
    }
}
