/*
 * Backs a RecyclerView with itemList, whose ListItem entries each draw themselves into a plain
 * TextView. getItemViewType marks RewardItem slots as type 1 and all other rows as type 0.
 * onCreateViewHolder builds a padded TextView whose gravity follows that type, and
 * onBindViewHolder hands the view to the item's own bind.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the reward card's rows, each in a text view: the header, the point slots and the footer.
 */
final class RewardItemAdapter extends RecyclerView.Adapter<RewardItemAdapter.Holder> {

    final ArrayList<ListItem> itemList = new ArrayList<>();

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) instanceof RewardItem ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // This is 12 dp of padding: a density of 2.0 gives 24 px on each side, truncated to an
        // int.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(viewType == 1 ? Gravity.CENTER : Gravity.START);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        itemList.get(position).bind((TextView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
