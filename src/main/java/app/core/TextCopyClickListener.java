/*
 * Copies the tapped view's text through PageRouter, using the holder's context. The listener must
 * be set on a TextView, or the cast fails.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

final class TextCopyClickListener implements View.OnClickListener {

    private TextViewHolder host;

    TextCopyClickListener(TextViewHolder holder) {
        host = holder;
    }

    @Override
    public final void onClick(View v) {
        PageRouter.copyText(host.getContext(), ((TextView) v).getText().toString());
    }
}
