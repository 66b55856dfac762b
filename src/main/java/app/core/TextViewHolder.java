package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * A row of text; a tap copies the text.
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {

    public TextViewHolder(TextView view) {
        super(view);
        view.setOnClickListener(new TextCopyClickListener(this));
    }

    Context getContext() {
        return itemView.getContext();
    }
}
