package app.core;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.torlanix.event.FanPageRedirectEvent;

/**
 * Opens a fan-page link in the browser once its redirect is resolved off the main thread.
 */
public final class RedirectHandler {

    private final FragmentActivity activity;

    public RedirectHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        EventBusManager.getDefault().register(this, false, 0);
        new Thread(new RedirectResolveTask(this, url)).start();
    }

    public void onEventMainThread(FanPageRedirectEvent event) {
        EventBusManager.getDefault().unregister(this);
        ExternalBrowser.open(activity, event.url);
    }

    /** Whether a link names its scheme, so it can be opened outside the app. */
    static boolean isExternal(String url) {
        return url != null && Uri.parse(url).getScheme() != null;
    }
}
