package app.core;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives each point slot of the reward card one column; the date header and the footer span all five.
 */
final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private RewardPointFragment fragment;

    GridSpanLookup(RewardPointFragment owner) {
        fragment = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.items.get(position) instanceof RewardItem ? 1 : 5;
    }
}
