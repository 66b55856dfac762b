package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Copies the clicked view's text. The view must be a TextView, or the cast throws.
 */
final class TextCopyClickListener implements View.OnClickListener {

    private TextViewHolder host;

    TextCopyClickListener(TextViewHolder holder) {
        host = holder;
    }

    @Override
    public final void onClick(View v) {
        Context act = host.getContext();
        String text = ((TextView) v).getText().toString();
        PageRouter.copyText(act, text);
    }
}
