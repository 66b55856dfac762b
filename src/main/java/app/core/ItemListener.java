package app.core;

import android.support.v4.app.FragmentActivity;

/**
 * Opens the page that a tapped info module links to.
 */
public final class ItemListener {

    private final FragmentActivity activity;

    ItemListener(FragmentActivity activity) {
        this.activity = activity;
    }

    void onItemClick(InfoModuleItem module) {
        new LinkPage(module.linkUrl).open(activity);
    }
}
