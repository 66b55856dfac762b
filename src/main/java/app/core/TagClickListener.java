/*
 * Selects a property tag on an item. A tap on an unselected view stores the view's tag text as the
 * item's property name, marks the item clicked and refreshes it. A tap on a view that is already
 * selected does nothing.
 */
package app.core;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {

    private ItemModel item;

    private RewardAnimationHost host;

    TagClickListener(RewardAnimationHost activity, ItemModel itemModel) {
        host = activity;
        item = itemModel;
    }

    @Override
    public final void onClick(View v) {
        if (!v.isSelected()) {
            String propName = v.getTag().toString();
            item.setPropName(propName);
            item.setClicked(true);
            item.refresh();
        }
    }
}
