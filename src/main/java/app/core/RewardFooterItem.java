/*
 * A list row that shows the member's points through a formatted string resource.
 */
package app.core;

import android.widget.TextView;

/**
 * The reward card's footer: the member's points.
 */
final class RewardFooterItem extends ListItem {
    private final int memberPoint;

    RewardFooterItem(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    @Override
    void bind(TextView view) {
        // The points fill the string's placeholder, so 120 points gives that text with 120 in it.
        view.setText(view.getContext().getString(R.string.reward_point_member, memberPoint));
    }
}
