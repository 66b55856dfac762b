package app.core;

import android.app.Activity;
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
}
