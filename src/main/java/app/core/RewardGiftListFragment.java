/*
 * Reads the title and gifts from its arguments and shows them in a ListView. Clicks start
 * RewardAnimationHost with the clicked gift.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;

/**
 * The gift list page: its title above the gifts' names; a tap on a gift opens RewardAnimationHost for it.
 */
public class RewardGiftListFragment extends ListFragment {

    static final String ARG_TITLE = "com.torlanix.extra.title";
    static final String ARG_GIFTS = "com.torlanix.extra.gifts";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is done here because the list view exists only once the fragment's view has been
        // created.
        TextView title = new TextView(getActivity());
        title.setText(getArguments().getString(ARG_TITLE));
        // The header is added before the adapter and marked not selectable, so it takes no clicks,
        // but it still shifts positions by one.
        getListView().addHeaderView(title, null, false);
        // ArrayAdapter shows each gift by its toString.
        setListAdapter(new ArrayAdapter<RewardPointGiftList>(getActivity(), android.R.layout.simple_list_item_1,
                getArguments().<RewardPointGiftList>getParcelableArrayList(ARG_GIFTS)));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // getItemAtPosition counts the header, so position 1 gives the first gift.
        startActivity(new Intent(getActivity(), RewardAnimationHost.class)
                .putExtra(RewardAnimationHost.EXTRA_GIFT, (RewardPointGiftList) list.getItemAtPosition(position)));
    }
}
