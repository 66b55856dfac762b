package app.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A web page: shown in the app's web view, or in the browser when external.
 */
public final class LinkPage extends Page {

    public final String url;
    public boolean external;

    public LinkPage(String url) {
        super(WebViewFragment.class, WebViewFragment.arguments(url));
        this.url = url;
    }

    @Override
    public void open(FragmentActivity activity) {
        if (external) {
            ExternalBrowser.open(activity, url);
        } else {
            super.open(activity);
        }
    }
}
