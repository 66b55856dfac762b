package app.core;

import android.support.v4.app.FragmentActivity;

/**
 * Opens the page that a tapped home row's ad links to.
 */
public final class HomeItemClickListener {

    private final FragmentActivity activity;

    public HomeItemClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    void onItemClick(ListItemModel item) {
        new LinkPage(item.getAdData().LinkUrl).open(activity);
    }
}
