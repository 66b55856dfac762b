package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Asks for the shopping cart (request 901) and keeps its count for the cart button.
 */
public final class CartModule {

    /** Where the cart count is kept. */
    public static final class CartPreferences {
        public static final String KEY_CART_COUNT = "com.torlanix.cart.count";

        public final SharedPreferences preferences;

        public CartPreferences(Context context) {
            preferences = context.getSharedPreferences("com.torlanix.cart", Context.MODE_PRIVATE);
        }
    }

    private final FragmentActivity activity;

    public CartModule(FragmentActivity activity, RequestExecutor executor) {
        this.activity = activity;
        Request request = new Request(901);
        request.put("com.torlanix.extra.shopId", Integer.toString(1556));
        executor.executeRequest(request);
    }

    /** Keeps the count and redraws the menu, so the cart button shows it. */
    public void onRequestFinished(Request request, Bundle resultData) {
        new CartPreferences(activity).preferences.edit()
                .putInt(CartPreferences.KEY_CART_COUNT, resultData.getInt("com.torlanix.extra.cartCount")).apply();
        activity.supportInvalidateOptionsMenu();
    }
}
