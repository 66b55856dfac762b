package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * One point slot of the reward card: orange once the member has reached it, grey before; a slot
 * with a gift says so and runs its click when tapped.
 */
final class RewardItem extends ListItem implements View.OnClickListener {
    private final int point;
    private final boolean reached;
    private final boolean hasGift;
    private final Runnable click;

    // The gift list is taken as the card passes it; the slot itself only needs the flags.
    RewardItem(int point, boolean reached, boolean hasGift, Runnable click, ArrayList<RewardPointGiftList> gifts) {
        this.point = point;
        this.reached = reached;
        this.hasGift = hasGift;
        this.click = click;
    }

    @Override
    void bind(TextView view) {
        view.setText(hasGift ? view.getContext().getString(R.string.reward_point_slot_gift, point) : String.valueOf(point));
        view.setSelected(reached);
        view.setBackgroundColor(reached ? 0xFFFF9933 : 0xFFE5E5E5);
        view.setTextColor(reached ? Color.WHITE : 0xFF666666);
        view.setOnClickListener(click != null ? this : null);
    }

    @Override
    public void onClick(View v) {
        click.run();
    }
}
