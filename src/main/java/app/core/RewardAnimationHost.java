/*
 * Builds its view in code: the gift's name above a row of tags, one tag per prop. All the tags
 * share one ItemModel that TagClickListener works on. onBackPressed replaces the default back
 * handling with a fade of the whole panel.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;

/**
 * Shows a gift with its option tags to pick from; back fades it out, and it finishes once that
 * animation has ended.
 */
public class RewardAnimationHost extends Activity {

    static final String EXTRA_GIFT = "com.torlanix.extra.gift";

    boolean animating;
    private LinearLayout panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardPointGiftList gift = getIntent().getParcelableExtra(EXTRA_GIFT);
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(gift.Name);
        panel.addView(name);
        LinearLayout tags = new LinearLayout(this);
        ItemModel item = new ItemModel(tags);
        for (String prop : gift.Props) {
            TextView tag = new TextView(this);
            tag.setText(prop);
            // The prop is also stored as the view's tag, so the view carries the prop it shows.
            tag.setTag(prop);
            // These padding values are raw pixels, so tag size varies with screen density.
            tag.setPadding(24, 12, 24, 12);
            tag.setOnClickListener(new TagClickListener(this, item));
            tags.addView(tag);
        }
        // Called after the loop, once every tag is in the row.
        item.refresh();
        panel.addView(tags);
        setContentView(panel);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. A press while animating is true does nothing, and
        // this class only reads that flag.
        if (!animating) {
            // Alpha goes from 1 to 0 over the animator's default duration.
            ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f);
            animator.addListener(new AnimationStartListener(this));
            animator.addListener(new AnimationEndListener(this));
            animator.start();
        }
    }
}
