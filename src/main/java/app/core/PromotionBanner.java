/*
 * Lays out one centered tab per promotion, and each tab is wired to a PromotionClickListener for
 * that promotion.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.Promotion;

import java.util.List;

/**
 * Shows the shop's promotions side by side; tapping one opens its list.
 */
public class PromotionBanner extends LinearLayout {

    public PromotionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(List<Promotion> promotions) {
        // Old tabs are cleared first, so each call replaces the row instead of adding to it.
        removeAllViews();
        for (Promotion promotion : promotions) {
            TextView tab = new TextView(getContext());
            tab.setText(promotion.Title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new PromotionClickListener(this, promotion));
            // Zero width with weight 1 splits the row evenly, so three promotions each take a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
