/*
 * Starts ContentRedirectActivity with the shopping-cart extra set to true, which makes that
 * activity load the web site's cart page instead of a content page.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the shop's shopping cart.
 */
public final class CartNavigator {

    private CartNavigator() {
    }

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, ContentRedirectActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT").putExtra("bundle.isshoppingcart", true));
    }
}
