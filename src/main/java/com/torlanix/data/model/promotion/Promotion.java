package com.torlanix.data.model.promotion;

import com.torlanix.data.model.JsonParcelable;

import java.util.List;

/**
 * A promotion of the shop and the items it offers.
 */
public class Promotion extends JsonParcelable {
    public int Id;
    public String Title;
    public List<String> Items;

    public static final Creator<Promotion> CREATOR = new Creator<>(Promotion.class);
}
