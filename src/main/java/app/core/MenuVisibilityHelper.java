package app.core;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows or hides the host's member and cart items in the options menu a fragment adds to.
 */
final class MenuVisibilityHelper {

    Menu menu;

    void apply(boolean member, boolean cart) {
        show(R.id.menu_member, member);
        show(R.id.menu_cart, cart);
    }

    private void show(int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
