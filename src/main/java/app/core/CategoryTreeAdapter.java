/*
 * Adapts the shared category tree from the CategoryTreeManager singleton into an expandable side
 * list, where each top-level category is a group row and the items from its getNextList are its
 * child rows. A row click first records the tapped group and child positions in
 * CategoryTreeFragment.selectedCategoryTreeItem. It then forwards the click through
 * listView.performItemClick, so the list's own click handling sees it. Group highlighting follows
 * selectedGroupIndex when it is set, and otherwise follows shopCategoryId. notifyDataSetChanged
 * recomputes hasSelectedCategory, so the first group is highlighted only when the current id is
 * absent from the tree. The inflater and listView fields are not assigned in this class, so they
 * must be set before any row is drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.event.CategoryTreeEvent;

import java.util.HashMap;
import java.util.List;

/**
 * 此為側邊分類列表的adapter，會顯示子項選項
 */
public final class CategoryTreeAdapter extends BaseExpandableListAdapter {
    /**
     * Creates the group and child row views. It must be set from outside before the first
     * getGroupView or getChildView call.
     */
    LayoutInflater    inflater;
    CategoryTreeManager categoryTree;
    /**
     * The list this adapter feeds. Expansion state is read from it, and row clicks are forwarded
     * to it.
     */
    ExpandableListView listView;
    private Context                                                   context;
    /**
     * Category id to highlight. It is compared with the shopCategory.ShopCategory_Id of each group
     * and each child.
     */
    int shopCategoryId;

    /**
     * Position of an explicitly chosen group. The value -1 means none, and then getGroupView falls
     * back to highlighting by shopCategoryId.
     */
    int                                                        selectedGroupIndex  = -1;
    /**
     * True when shopCategoryId occurs in the tree as a top-level or child category. Only
     * notifyDataSetChanged sets it, so it stays false until the first notification.
     */
    private boolean                                            hasSelectedCategory = false;

    public CategoryTreeAdapter(Context context, int shopCategoryId) {
        this.context = context;
        // The tree is the shared singleton, so changes made to it elsewhere appear here once the
        // adapter is notified.
        this.categoryTree = CategoryTreeManager.getInstance();
        this.shopCategoryId = shopCategoryId;
    }

    @Override
    public final int getGroupCount() {
        return categoryTree.categories.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children. Such a group hides its indicator and shows no
        // child rows.
        if (categoryTree.categories.get(groupPosition).getNextList() != null ) {
            return categoryTree.categories.get(groupPosition).getNextList().size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return categoryTree.categories.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return categoryTree.categories.get(groupPosition).getNextList().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within their group, so the first child of every group gets
        // id 0.
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text, selection and listeners. Each of these is overwritten
        // below on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sliding_menu_category_main_item, null);
        }

        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
        tvLabel.setText(categoryTree.categories.get(groupPosition).getSideBarTitle());

        // Orange is shown while the label is selected and black otherwise. The selected flag is
        // set further down.
        ViewUtils.setSelectableTextColor(tvLabel, 0xFFFF5400, Color.BLACK);

        // Set the expand action UI
        final TextView trigger = (TextView) convertView.findViewById(R.id.header);
        // Each row recolours the header drawable to the same grey before using it as the collapse
        // trigger's background.
        GradientDrawable bg = (GradientDrawable) context.getResources().getDrawable(R.drawable.header);
        bg.setColor(0xffa9a9a9);
        trigger.setBackgroundDrawable(bg);


        // The trigger is visible only while the group is expanded. Tapping it collapses the group
        // and hides the trigger again.
        if (listView.isGroupExpanded(groupPosition)) {
            trigger.setVisibility(View.VISIBLE);
        } else {
            trigger.setVisibility(View.GONE);
        }

        trigger.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listView.isGroupExpanded(groupPosition)) {
                            trigger.setVisibility(View.GONE);
                            listView.collapseGroup(groupPosition);
                        }
                    }
                }
        );

        final ImageView indicator = (ImageView) convertView.findViewById(R.id.tvIndicator);

        if (getChildrenCount(groupPosition) > 0) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        // An explicit selection takes priority, and only that group's label and indicator become
        // selected and bold. Otherwise the group whose id equals shopCategoryId is highlighted. If
        // that id matched nowhere in the tree, group 0 is highlighted instead; for example, with
        // id 12 absent, the first row is bold.
        if (this.selectedGroupIndex != -1) {
            if (groupPosition == this.selectedGroupIndex) {
                tvLabel.setSelected(true);
                indicator.setSelected(true);
                tvLabel.getPaint().setFakeBoldText(true);
            } else {
                tvLabel.setSelected(false);
                indicator.setSelected(false);
                tvLabel.getPaint().setFakeBoldText(false);
            }
        } else {
            if (this.shopCategoryId == this.categoryTree.categories.get(groupPosition).shopCategory.ShopCategory_Id) {
                tvLabel.setSelected(true);
                tvLabel.getPaint().setFakeBoldText(true);
            } else if (!this.hasSelectedCategory && groupPosition == 0) {
                tvLabel.setSelected(true);
                tvLabel.getPaint().setFakeBoldText(true);
            } else {
                tvLabel.setSelected(false);
                indicator.setSelected(false);
                tvLabel.getPaint().setFakeBoldText(false);
            }
        }

        // 點選group item
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is stored before the click is forwarded, so handlers that
                        // read the map during performItemClick see this tap.
                        CategoryTreeFragment.selectedCategoryTreeItem.put("GroupByClick", groupPosition);
                        // Forwarding makes the ExpandableListView treat the tap as a normal group
                        // click, which toggles expansion. The trigger visibility below is then set
                        // from the new state.
                        listView.performItemClick(view, listView.getPositionForView(view), getGroupId(groupPosition));

                        if (!listView.isGroupExpanded(groupPosition)) {
                            trigger.setVisibility(View.GONE);
                        } else {
                            trigger.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );

        return convertView;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<? extends SideBarItem> nextArrayList = this.categoryTree.categories.get(groupPosition).getNextList();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sliding_menu_category_sub_item, null);
        }

        TextView categoryName = (TextView) convertView.findViewById(R.id.tv_sub_category_name);
        SideBarItem subCategory = nextArrayList.get(childPosition);
        categoryName.setText(subCategory.getSideBarTitle());

        ViewUtils.setSelectableTextColor(categoryName, 0xFFFF9933, Color.BLACK);

        // Each child is cast to CategoryItem. It is highlighted when its id equals shopCategoryId,
        // whatever selectedGroupIndex holds.
        if (this.shopCategoryId == ((CategoryItem) this.categoryTree.categories.get(groupPosition).getNextList().get(childPosition)).shopCategory.ShopCategory_Id) {
            categoryName.setSelected(true);
        } else {
            categoryName.setSelected(false);
        }

        // 點到子項指標
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both positions are recorded before forwarding, so handlers can tell a
                        // child tap from a group tap by the ChildClick key.
                        CategoryTreeFragment.selectedCategoryTreeItem.put("ChildClick", childPosition);
                        CategoryTreeFragment.selectedCategoryTreeItem.put("GroupByClick", groupPosition);
                        listView.performItemClick(view, listView.getPositionForView(view), getChildId(groupPosition, childPosition));
                    }
                }
        );

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 將點選的分類id放入HashMap，並發送CategoryTreeEvent
     */
    public static void selectCategory(int categoryId) {
        // Wraps the id in a one-entry map under the category_id key and posts it on the default
        // event bus, where subscribers read it back by that key. The method is static and touches
        // no adapter state.
        HashMap<String, Integer> selectedCategory = new HashMap<String, Integer>();
        selectedCategory.put("com.torlanix.categorytree.category_id", categoryId);
        CategoryTreeEvent event = new CategoryTreeEvent(selectedCategory);
        EventBusManager.getDefault().post(event);
    }

    /**
     * 重新檢查目前的分類id是否存在於分類樹（含子分類）中。
     */
    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        boolean found = false;
        // Each top-level id is checked first, then that category's children. Children that are not
        // CategoryItem are skipped, and the labelled break leaves both loops at the first match.
        search:
        for (CategoryItem category : this.categoryTree.categories) {
            if (category.shopCategory.ShopCategory_Id == this.shopCategoryId) {
                found = true;
                break;
            }
            if (category.getNextList() == null) {
                continue;
            }
            for (SideBarItem child : category.getNextList()) {
                if (child instanceof CategoryItem && ((CategoryItem) child).shopCategory.ShopCategory_Id == this.shopCategoryId) {
                    found = true;
                    break search;
                }
            }
        }

        // A miss leaves false, which makes getGroupView highlight group 0 when no group is
        // explicitly selected.
        this.hasSelectedCategory = found;
    }
}
