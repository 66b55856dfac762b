/*
 * Parcelable holder of the shop's introduction; CREATOR lets it be rebuilt when passed between
 * components.
 */
package com.torlanix.data.model.shopinfo;

import com.torlanix.data.model.JsonParcelable;

/**
 * The shop's introduction.
 */
public class ShopIntroduction extends JsonParcelable {
    /**
     * This one entity is the only thing held; its ShopNote carries the text.
     */
    public ShopIntroduceEntity ShopIntroduceEntity_2;

    public static final Creator<ShopIntroduction> CREATOR = new Creator<>(ShopIntroduction.class);

    /** The introduction's text. */
    public static class ShopIntroduceEntity {
        public String ShopNote;
    }
}
