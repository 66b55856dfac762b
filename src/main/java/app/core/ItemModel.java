package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * The option tags of the gift in RewardAnimationHost and the one the member picked.
 */
final class ItemModel {
    private final ViewGroup tags;
    private String propName;
    private boolean clicked;

    ItemModel(ViewGroup tags) {
        this.tags = tags;
    }

    void setPropName(String propName) {
        this.propName = propName;
    }

    void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /** Marks the picked tag selected (orange) and the others not (grey). */
    void refresh() {
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            tag.setSelected(clicked && tag.getTag().equals(propName));
            tag.setBackgroundColor(tag.isSelected() ? 0xFFFF9933 : 0xFFE5E5E5);
        }
    }
}
