/*
 * When a promotion banner is tapped, logs an ad-click analytics event and opens the promotion list
 * screen for that one promotion. The banner supplies the Context used to start the screen.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.promotion.Promotion;

final class PromotionClickListener implements View.OnClickListener {
    private PromotionBanner banner;
    private Promotion promotion;

    PromotionClickListener(PromotionBanner banner, Promotion promotion) {
        this.banner = banner;
        this.promotion = promotion;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackEvent("ui_action", "ad_click",
                "\u5206\u985e\u9801\u6d3b\u52d5\u8f2a\u64ad");
        Context context = banner.getContext();
        // Only the promotion's Id is put into the screen arguments.
        Bundle bundle = PromotionListFragment.createArguments(this.promotion.Id, false);
        FragmentLauncher starter = FragmentLauncher.of(PromotionListFragment.class);
        starter.arguments = bundle;
        starter.start(context);
    }
}
