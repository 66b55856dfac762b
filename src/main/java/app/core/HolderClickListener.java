/*
 * Sends a tap back to the home page through PageRouter, starting from the holder's activity.
 */
package app.core;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
    private ViewHolderBase holder;

    HolderClickListener(ViewHolderBase viewHolderBase) {
        holder = viewHolderBase;
    }

    @Override
    public final void onClick(View v) {
        PageRouter.openHome(holder.activity);
    }
}
