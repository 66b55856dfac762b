package app.core;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.layout.LayoutTemplateData;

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
}
