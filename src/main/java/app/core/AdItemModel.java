package app.core;

import com.torlanix.data.model.home.AdData;

/**
 * A home row that shows one ad's picture.
 */
public final class AdItemModel extends ListItemModel {

    public AdData data;

    @Override
    public AdData.Ad getAdData() {
        return data.ad;
    }
}
