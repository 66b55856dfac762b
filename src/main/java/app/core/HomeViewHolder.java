package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the home list; a tap hands its item to the click listener.
 */
public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    ListItemModel item;
    private final HomeItemClickListener clickListener;

    HomeViewHolder(View view, HomeItemClickListener clickListener) {
        super(view);
        this.clickListener = clickListener;
    }

    public void bind(ListItemModel item) {
        this.item = item;
    }

    void handleClick() {
        clickListener.onItemClick(item);
    }
}
