package app.core;

import com.torlanix.data.model.home.AdData;

/**
 * An item of the home list: an ad slot.
 */
public abstract class ListItemModel {

    public abstract AdData.Ad getAdData();
}
