/*
 * Robolectric tests of the toolbar cart button on MainActivity. The badge shows the cart count
 * that the app stores in CartPreferences once the server has answered, and a tap opens the cart
 * through ContentRedirectActivity with the shopping-cart flag set.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.BadgeTextView;
import app.core.CartModule;
import app.core.ContentRedirectActivity;
import app.core.MainActivity;
import app.core.ServerSupport;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActionProviderTest {

    @Rule
    public final ServerSupport server = new ServerSupport();

    /** The cart button of the login host's toolbar, once the cart count has arrived. */
    private View cartButton(MainActivity activity) {
        // Waits until the count is stored, then rebuilds the options menu so that the action
        // provider reads it. The second wait only idles the looper once, since its condition is
        // already true.
        ServerSupport.waitFor(() -> new CartModule.CartPreferences(activity).preferences.contains(CartModule.CartPreferences.KEY_CART_COUNT));
        activity.invalidateOptionsMenu();
        ServerSupport.waitFor(() -> true);
        // Returns the decor view, so the badge and the button can be found by id anywhere in the
        // window.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void badgeShowsTheStoredCountAndATapOpensTheCart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = cartButton(activity);
        BadgeTextView badge = root.findViewById(R.id.text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The default server data gives a count of 3.
        assertEquals("3", badge.getText().toString());
        root.findViewById(R.id.button).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentRedirectActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(cart.getBooleanExtra("bundle.isshoppingcart", false));
    }

    @Test
    public void anEmptyCartHidesTheBadge() {
        // An empty cart array on the server makes the badge GONE; no count is shown at all.
        server.data.add("cart", new JsonArray());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BadgeTextView badge = cartButton(activity).findViewById(R.id.text);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
