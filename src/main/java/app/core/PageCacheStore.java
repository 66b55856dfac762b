/*
 * Maps URL paths to the pages registered in the constructor.
 */
package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's pages by the path of their URL.
 */
public final class PageCacheStore implements PageManager {

    final Map<String, Page> pages = new HashMap<>();

    PageCacheStore() {
        pages.put("/shop/info", new Page(ShopInfoFragment.class, null));
        pages.put("/LocationWizard", new Page(BeaconFragment.class, null));
    }

    @Override
    public Page getPage(String url) {
        // Only the path counts: any URL whose path is /shop/info gives the ShopInfoFragment page,
        // whatever its host or query. Unknown or missing paths give null.
        String path = Uri.parse(url).getPath();
        return path == null ? null : pages.get(path);
    }
}
