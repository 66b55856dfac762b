package app.core;

import android.os.Bundle;

/**
 * Shows a content page of the shop's web site (bundle.id; a coupon's with bundle.iscoupon), or its
 * shopping cart when bundle.isshoppingcart is set.
 */
public class ContentRedirectActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        String url = extras.getBoolean("bundle.isshoppingcart")
                ? CookieUrls.getWebUrl() + "/cart"
                : CookieUrls.getWebUrl() + (extras.getBoolean("bundle.iscoupon") ? "/coupon/" : "/content/") + extras.getInt("bundle.id");
        getIntent().putExtra(EXTRA_FRAGMENT, WebViewFragment.class.getName())
                .putExtra(EXTRA_ARGUMENTS, WebViewFragment.arguments(url));
        super.onCreate(savedInstanceState);
    }
}
