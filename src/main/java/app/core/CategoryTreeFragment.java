/*
 * Shows the category tree in an expandable list whose adapter is built with the shop category id
 * taken from the arguments. The categories are requested when the view is made. On success the
 * shared CategoryTreeManager list is replaced and the adapter is told to redraw. A tap on a child,
 * or on a group with no children, passes that category's id to CategoryTreeAdapter.selectCategory
 * and consumes the click.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * The side menu: the navigator banner over the shop's category tree, in which the shop's category
 * (argument com.torlanix.extra.shopCategoryId) is highlighted; a chosen sub-category, or a group
 * without any, is posted.
 */
public class CategoryTreeFragment extends BaseRequestFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    static final String ARG_SHOP_CATEGORY_ID = "com.torlanix.extra.shopCategoryId";

    /** The group and child that were last tapped. */
    static final Map<String, Integer> selectedCategoryTreeItem = new HashMap<>();

    private CategoryTreeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_tree, container, false);
        ((NavigatorBanner) view.findViewById(R.id.navigator)).setNavigatorActivity(getActivity());
        // The fragment must be created with an arguments Bundle. If the id is missing, getInt
        // reads it as 0.
        adapter = new CategoryTreeAdapter(getActivity(), getArguments().getInt(ARG_SHOP_CATEGORY_ID));
        // The adapter receives the inflater and its list view through its fields before it is
        // attached to that list.
        adapter.inflater = inflater;
        adapter.listView = (ExpandableListView) view.findViewById(R.id.category_tree);
        adapter.listView.setAdapter(adapter);
        adapter.listView.setOnChildClickListener(this);
        adapter.listView.setOnGroupClickListener(this);
        sendRequest(new Request(CategoryTreeManager.REQUEST_CATEGORIES));
        return view;
    }

    @Override
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        // The answer replaces the shared list instead of merging into it, so the tree shows only
        // the latest reply.
        CategoryTreeManager.getInstance().categories = resultData.getParcelableArrayList(CategoryTreeManager.KEY_CATEGORIES);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CategoryTreeAdapter.selectCategory(((CategoryItem) adapter.getChild(groupPosition, childPosition)).shopCategory.ShopCategory_Id);
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView expand or collapse a group that has children.
        // Only a group with no children is treated as a choice.
        if (adapter.getChildrenCount(groupPosition) > 0) {
            return false;
        }
        CategoryTreeAdapter.selectCategory(((CategoryItem) adapter.getGroup(groupPosition)).shopCategory.ShopCategory_Id);
        return true;
    }
}
