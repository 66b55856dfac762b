package app.core;

import android.view.MenuItem;
import android.view.View;

/**
 * A long press on the about button asks for the device info, then selects the about item.
 */
final class MenuItemLongClickListener implements View.OnLongClickListener {

    private final ShopInfoFragment fragment;
    private final MenuItem item;

    MenuItemLongClickListener(ShopInfoFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        ShopInfoFragment.requestDeviceInfo(fragment, true);
        return fragment.onOptionsItemSelected(item);
    }
}
