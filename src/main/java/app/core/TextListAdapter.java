/*
 * Binds each string of rows to a row inflated from the platform's one-line list layout, whose root
 * is a TextView. Because of that, the holder needs no fields and binding just sets the text.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of texts, one row each.
 */
final class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> rows;

    /**
     * The list is kept by reference, so its later changes show once the adapter is notified.
     */
    TextListAdapter(List<String> rows) {
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
