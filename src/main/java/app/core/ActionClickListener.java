/*
 * Click handler for a member screen. It asks the fragment's presenter to load page 0, then logs an
 * analytics event whose category, action and label come from the fragment's string resources.
 */
package app.core;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{


    private MemberFragment fragment;


    ActionClickListener(final MemberFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(final View v)
    {
        this.fragment.presenter.loadPage(0);
        AnalyticsTracker.trackEvent(this.fragment.getString(R.string.ga_category_member), this.fragment.getString(R.string.ga_action_member_action), this.fragment.getString(R.string.ga_label_member_action));
    }
}
