/*
 * Shows a bar with a URL button and a branding button when Config.navigatorBannerEnabled is set,
 * and hides itself otherwise. Each button's listener builds a URL and passes it to navigateTo.
 * navigateTo opens the URL with the activity given through setNavigatorActivity. onMeasure forces
 * the height to follow the width at a 640:135 ratio.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A banner that displays a navigator.
 * 
 */
public class NavigatorBanner extends LinearLayout {
    FragmentActivity activity;

    /**
     * Tries a page registered for the URL first, then an external browser when UrlRouter asks for
     * one. Otherwise the URL opens in WebViewFragment under "com.torlanix.extra.url". When UrlRouter
     * returns no page manager, nothing happens.
     */
    static void navigateTo(NavigatorBanner banner, String url) {
        // All three routes use the activity given to setNavigatorActivity.
        PageManager pageManager = UrlRouter.getPageManager(banner.activity);
        if (pageManager != null) {
            Page page = pageManager.getPage(url);
            if (page != null) {
                page.open(banner.activity);
                return;
            }
            if (UrlRouter.shouldOpenExternal(url, false)) {
                ExternalBrowser.open(banner.activity, url);
                return;
            }
            FragmentActivity activity = banner.activity;
            Bundle bundle = new Bundle();
            bundle.putString(WebViewFragment.EXTRA_URL, url);
            FragmentLauncher launcher = FragmentLauncher.of(WebViewFragment.class);
            launcher.arguments = bundle;
            launcher.start(activity);
        }
    }

    public NavigatorBanner(Context context) {
        super(context);

        initView();
    }

    public NavigatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NavigatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // With this view as root and attachToRoot defaulting to true, inflate returns this layout,
        // so findViewById searches the newly added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_navigator, this);
        if (Config.navigatorBannerEnabled) {
            this.setVisibility(VISIBLE);
            Button urlButton = (Button) view.findViewById(R.id.urlButton);
            urlButton.setOnClickListener(new UrlButtonClickListener(this));
            Button brandingButton = (Button) view.findViewById(R.id.brandingButton);
            brandingButton.setOnClickListener(new BrandingButtonClickListener(this));
        } else {
            this.setVisibility(GONE);
        }
    }

    public void setNavigatorActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width * 135 / 640, rounded; for example, 1080 px wide gives round(227.81) =
        // 228 px. It takes the width spec's size whatever its mode.
        height = Math.round(height / (640.0f / 135.0f));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
