/*
 * Slides a header up together with RecyclerView scrolling and snaps it when scrolling stops. Each
 * scroll delta goes to translateView with -hiddenOffset as its limit and is added to
 * scrolledDistance. When the list goes idle, the header's translation and that running total
 * decide whether it animates fully back, hides fully, or the list scrolls by the header's visible
 * height.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HeaderScrollListener extends HidingScrollListener {
    private View headerView;

    private int hiddenOffset;

    /**
     * Signed running total of vertical scroll. Scrolling back lowers it.
     */
    private int scrolledDistance = 0;

    public HeaderScrollListener(LinearLayout headerView, int headerHiddenOffset) {
        this.headerView = headerView;
        this.hiddenOffset = headerHiddenOffset;
    }

    @Override
    public final int getScrollRange() {
        return hiddenOffset;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolledDistance += dy;

        translateView(headerView, dy, -hiddenOffset);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Animation animation = headerView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }

            float headerViewBottom = headerView.getBottom() + headerView.getTranslationY();
            // A bottom at 0 means the header is already fully off screen, so there is nothing to
            // snap.
            if (headerViewBottom == 0) {
                return;
            }

            // With offset 100 and translation -40, 40 ≤ 50, so the header animates back to 0. With
            // translation -70 and scrolledDistance 120, it hides to -100. Otherwise, if the list
            // is not at its top, the list scrolls by the header's remaining bottom.
            boolean headerMostShow = Math.abs(((int) headerView.getTranslationY())) <= hiddenOffset / 2;
            if (headerMostShow) {
                headerView.animate().translationY(0).setDuration(300).start();
            } else if (scrolledDistance >= hiddenOffset) {
                headerView.animate().translationY(-hiddenOffset).setDuration(300).start();
            } else if (!isAtTop(recyclerView)) {
                recyclerView.smoothScrollBy(0, ((int) headerViewBottom));
            }
        }
    }
}
