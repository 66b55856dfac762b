/*
 * Moves a top bar and a bottom bar upward with RecyclerView scrolling and snaps both when
 * scrolling stops. On the way down the bottom bar moves alone until its bottom would pass the top
 * bar's bottom, and then both move. On the way back both move until the top bar is back at
 * translation 0, and then only the bottom bar follows. The signed running total in
 * scrolledDistance, together with the current translations, decides at idle whether the bars
 * animate fully shown, fully hidden, or the list scrolls to line them up.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ToolbarScrollListener extends HidingScrollListener {
    private View topView;
    private View bottomView;

    private int topHeight;
    private int bottomHeight;

    private int scrolledDistance = 0;
    private int bottomViewLimit;
    private int topViewLimit;

    public ToolbarScrollListener(RelativeLayout topView, int topViewTotalHeight, LinearLayout bottomView, int bottomViewTotalHeight) {
        this.topView = topView;
        this.topHeight = topViewTotalHeight;
        this.bottomView = bottomView;
        this.bottomHeight = bottomViewTotalHeight;

        // Each limit is the furthest its view may move up. For example, with top 56 and bottom 48,
        // bottomView can move to -104 and topView to -56.
        bottomViewLimit = - (bottomHeight + topHeight);
        topViewLimit    = - topHeight;
    }

    @Override
    public final int getScrollRange() {
        return topHeight + bottomHeight;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float bottomViewBottom = bottomView.getBottom() + bottomView.getTranslationY();
        float topViewBottom    = topView.getBottom() + topView.getTranslationY();

        if (dy > 0) {
            // With topViewBottom 56, bottomViewBottom 70 and dy 10, 60 ≥ 56, so only the bottom
            // bar moves. With dy 20, 50 < 56, so both bars move.
            if (bottomViewBottom - dy >= topViewBottom) {
                translateView(bottomView, dy, bottomViewLimit);
            } else {
                translateView(bottomView, dy, bottomViewLimit);
                translateView(topView, dy, topViewLimit);
            }
        } else {
            // A top bar at translation 0 is fully shown, so only the bottom bar keeps coming back.
            if (topView.getTranslationY() == 0) {
                translateView(bottomView, dy, bottomViewLimit);
            } else {
                translateView(bottomView, dy, bottomViewLimit);
                translateView(topView, dy, topViewLimit);
            }
        }

        // The total is signed, so scrolling back lowers it, and it can drop below zero.
        scrolledDistance += dy;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Animation bottomAnimation = bottomView.getAnimation();
            if (bottomAnimation != null) {
                bottomAnimation.cancel();
            }

            Animation topAnimation = topView.getAnimation();
            if (topAnimation != null) {
                topAnimation.cancel();
            }

            float bottomViewBottom = bottomView.getBottom() + bottomView.getTranslationY();
            float topViewBottom    = topView.getBottom() + topView.getTranslationY();
            // A top bar bottom of 0 means both bars are fully hidden, so there is nothing to snap.
            if(topViewBottom == 0){
                return;
            }
            boolean topViewShow = topView.getTranslationY() == 0;
            if (topViewShow) {
                // Example with bottomHeight 48: at translation -20, 20 ≤ 24, so the bar slides
                // back to 0. At -30 with scrolledDistance 60, it hides to -48. Otherwise, if the
                // list is not at its top, the list scrolls by the gap between the two bars'
                // bottoms.
                boolean bottomViewMostShow = scrolledDistance == 0 || Math.abs((int) bottomView.getTranslationY())  <= bottomHeight / 2;
                if (bottomViewMostShow) {
                    bottomView.animate().translationY(0).setDuration(300).start();
                } else if (scrolledDistance >= bottomHeight) {
                    bottomView.animate().translationY(-bottomHeight).setDuration(300).start();
                } else if (!isAtTop(recyclerView)) {
                    recyclerView.smoothScrollBy(0, (int) (bottomViewBottom - topViewBottom));
                }
            } else {
                // This branch uses a third of the height, not half. With topHeight 56, a
                // translation of -15 gives 15 ≤ 18, so the top bar returns to 0 and the bottom bar
                // sits at -bottomHeight, tucked under it. With a scroll total of at least both
                // heights, both bars hide fully.
                boolean topViewMostShow = Math.abs((int) topView.getTranslationY())  <= topHeight / 3;
                if (topViewMostShow) {
                    topView.animate().translationY(0).setDuration(300).start();
                    bottomView.animate().translationY(-bottomHeight).setDuration(300).start();
                } else if (scrolledDistance >= topHeight + bottomHeight) {
                    topView.animate().translationY(-topHeight).setDuration(300).start();
                    bottomView.animate().translationY(-(topHeight + bottomHeight)).setDuration(300).start();
                } else if (!isAtTop(recyclerView)) {
                    // The list scrolls by bottomHeight plus the top bar's negative translation,
                    // which lines the content up with the bars' current positions.
                    recyclerView.smoothScrollBy(0, (int) (bottomHeight + topView.getTranslationY()));
                }
            }
        }
    }
}
