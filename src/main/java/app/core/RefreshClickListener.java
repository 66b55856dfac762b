/*
 * Click handler that only clears ImageUrlHelper's cache. The MemberFragment it stores is not used
 * by onClick.
 */
package app.core;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{


    private MemberFragment fragment;


    RefreshClickListener(final MemberFragment fragment)
    {
        this.fragment = fragment;
    }


    public final void onClick(final View v)
    {
        ImageUrlHelper.clearCache();
    }
}
