package app.core;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps 2dp of space around each cell of the reward card.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (2 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
