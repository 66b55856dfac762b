/*
 * Shows one promotion. onCreateView sets up the list and the hiding header, then asks for the
 * promotion by the id in its arguments. onRequestSucceeded then fills in the title and the items.
 * The id is read from the arguments that createArguments builds.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.promotion.Promotion;

/**
 * A promotion's items under its title; the title hides while the list scrolls down.
 */
public class PromotionListFragment extends BaseRequestFragment {

    static final String ARG_ID = "com.torlanix.extra.id";

    private RecyclerView list;
    private TextView title;

    /** The arguments for the promotion with the given id; the flag is not used by this list. */
    static Bundle createArguments(int id, boolean flag) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ID, id);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_list, container, false);
        title = (TextView) view.findViewById(R.id.promotion_title);
        list = (RecyclerView) view.findViewById(R.id.promotion_items);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header and its dimension in pixels go to the scroll listener. Attaching that
        // listener to the list lets the list's scrolling drive it.
        HidingScrollListener listener = new HeaderScrollListener((LinearLayout) view.findViewById(R.id.promotion_header),
                getResources().getDimensionPixelSize(R.dimen.promotion_header));
        listener.attach(list);
        // The request is sent as soon as the view exists. It carries the id as a string under the
        // same key it was stored with, so 42 becomes "42".
        sendRequest(new Request(9103).put(ARG_ID, String.valueOf(getArguments().getInt(ARG_ID))));
        return view;
    }

    @Override
    protected void onRequestSucceeded(Request request, Bundle resultData) {
        // Each result replaces the title and the adapter, and the promotion's items go to the
        // adapter as given.
        Promotion promotion = resultData.getParcelable("com.torlanix.extra.promotion");
        title.setText(promotion.Title);
        list.setAdapter(new TextListAdapter(promotion.Items));
    }
}
