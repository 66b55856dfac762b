package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * Opens the app's screens.
 */
public final class PageRouter {

    private PageRouter() {
    }

    /** Opens the page a layout block links to, for the given shop. */
    public static void openLayout(Activity activity, int shopId, LayoutTemplateData data) {
        String url = data.LinkUrl + (data.LinkUrl.contains("?") ? "&" : "?") + "shopId=" + shopId;
        new LinkPage(url).open((FragmentActivity) activity);
    }

    /** The gift list page with the given title and gifts; the list needs neither the points nor the card id. */
    public static RouterIntentBuilder rewardGiftList(int memberPoint, ArrayList<RewardPointGiftList> gifts, String title, int detailId) {
        Bundle arguments = new Bundle();
        arguments.putString(RewardGiftListFragment.ARG_TITLE, title);
        arguments.putParcelableArrayList(RewardGiftListFragment.ARG_GIFTS, gifts);
        RouterIntentBuilder builder = new RouterIntentBuilder();
        builder.targetClass = FragmentHostActivity.class;
        builder.extras = new Bundle();
        builder.extras.putString(FragmentHostActivity.EXTRA_FRAGMENT, RewardGiftListFragment.class.getName());
        builder.extras.putBundle(FragmentHostActivity.EXTRA_ARGUMENTS, arguments);
        return builder;
    }

    /** Slides in the web page of the coupon id (of the content id when not coupon), or the cart. */
    public static RouterIntentBuilder couponContent(int id, boolean coupon, boolean shoppingCart) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle.id", id);
        bundle.putBoolean("bundle.iscoupon", coupon);
        bundle.putBoolean("bundle.isshoppingcart", shoppingCart);
        RouterIntentBuilder route = new RouterIntentBuilder();
        route.targetClass = ContentRedirectActivity.class;
        route.action = "com.torlanix.CONTENT_REDIRECT";
        route.enterAnim = R.anim.redirect_enter;
        route.exitAnim = R.anim.redirect_exit;
        route.extras = bundle;
        return route;
    }

    /** Back to the app's main screen. */
    public static void openHome(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Puts the text on the clipboard. */
    public static void copyText(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
