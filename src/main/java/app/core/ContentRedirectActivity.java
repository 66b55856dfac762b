package app.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Shows a content page of the shop's web site (bundle.id; a coupon's with bundle.iscoupon), or its
 * shopping cart when bundle.isshoppingcart is set.
 */
public class ContentRedirectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.host_container);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            String url = extras.getBoolean("bundle.isshoppingcart")
                    ? CookieNames.getWebUrl() + "/cart"
                    : CookieNames.getWebUrl() + (extras.getBoolean("bundle.iscoupon") ? "/coupon/" : "/content/") + extras.getInt("bundle.id");
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(WebViewFragment.arguments(url));
            getSupportFragmentManager().beginTransaction().add(R.id.host_container, fragment).commit();
        }
    }
}
