package app.core;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Holds the member item of the login host's options menu.
 */
final class OptionsMenuHolder {

    final MenuItem menuItem;

    OptionsMenuHolder(MainActivity activity, Menu menu) {
        menuItem = menu.findItem(R.id.menu_member);
    }
}
