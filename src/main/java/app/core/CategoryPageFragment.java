/*
 * Shows the shop's top-level categories below a title bar and a promotion banner that a scroll
 * listener slides away as the list scrolls. Two requests go out when the view is made, and
 * onRequestSucceeded tells their answers apart by request type. The category answer is stored in
 * the CategoryTreeManager singleton, the same list that CategoryTreeFragment writes, so whichever
 * fragment hears last sets it.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

/**
 * The category page: the shop's categories under a title bar and the promotion banner, which
 * both hide while the list scrolls down.
 */
public class CategoryPageFragment extends BaseRequestFragment {

    private RecyclerView list;
    private PromotionBanner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_page, container, false);
        banner = (PromotionBanner) view.findViewById(R.id.category_promotions);
        list = (RecyclerView) view.findViewById(R.id.category_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The bar and banner heights are passed in pixels. attach then pads the list's top by the
        // listener's scroll range, so the first row starts below the bars.
        HidingScrollListener listener = new ToolbarScrollListener((RelativeLayout) view.findViewById(R.id.category_bar),
                getResources().getDimensionPixelSize(R.dimen.category_bar), banner,
                getResources().getDimensionPixelSize(R.dimen.category_promotions));
        listener.attach(list);
        sendRequest(new Request(CategoryTreeManager.REQUEST_CATEGORIES));
        sendRequest(new Request(9102));
        return view;
    }

    @Override
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        // Any request type other than 9102 is taken to be the category answer.
        if (request.getRequestType() == 9102) {
            ArrayList<Promotion> promotions = resultData.getParcelableArrayList("com.torlanix.extra.promotions");
            banner.show(promotions);
            return;
        }
        CategoryTreeManager.getInstance().categories = resultData.getParcelableArrayList(CategoryTreeManager.KEY_CATEGORIES);
        ArrayList<String> names = new ArrayList<>();
        // Only top-level names are listed here. Sub-categories in nextList are not shown on this
        // page.
        for (CategoryItem category : CategoryTreeManager.getInstance().categories) {
            names.add(category.getSideBarTitle());
        }
        list.setAdapter(new TextListAdapter(names));
    }
}
