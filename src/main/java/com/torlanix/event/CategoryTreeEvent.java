package com.torlanix.event;

import java.util.HashMap;

/**
 * A category was chosen in the side menu; the map holds its id.
 */
public class CategoryTreeEvent {
    public final HashMap<String, Integer> category;

    public CategoryTreeEvent(HashMap<String, Integer> category) {
        this.category = category;
    }
}
