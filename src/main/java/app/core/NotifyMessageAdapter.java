/*
 * Lists push messages as single text rows. Callers fill the messages list, and the list view reads
 * it through the adapter's count, item and view methods.
 */
package app.core;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with the text of each push message.
 */
final class NotifyMessageAdapter extends BaseAdapter {

    /**
     * Callers change this list directly and the adapter keeps no copy, so a change shows only once
     * the view is redrawn, for example after notifyDataSetChanged.
     */
    final List<NotifyMessage> messages = new ArrayList<>();
    private final FragmentActivity activity;

    NotifyMessageAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public NotifyMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; new rows come from the platform's one-text row
        // layout.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).Content);
        return row;
    }
}
