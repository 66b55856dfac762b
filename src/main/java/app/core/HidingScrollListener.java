package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Moves bars along with a list's scrolling; the list's top padding is the bars' scroll range.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    /** The height of the bars that hide, which the list leaves free above its first row. */
    public abstract int getScrollRange();

    /** Leaves the bars' height free above the list's first row, and follows the list's scrolling. */
    void attach(RecyclerView list) {
        list.setPadding(0, getScrollRange(), 0, 0);
        list.addOnScrollListener(this);
    }

    /** Moves the view up by dy (down when dy is negative), staying between limit and 0. */
    void translateView(View view, int dy, int limit) {
        view.setTranslationY(Math.max(limit, Math.min(0, view.getTranslationY() - dy)));
    }

    /** Whether the list shows its very top. */
    boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
