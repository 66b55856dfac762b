/*
 * Shows a member's reward-point card as a grid, with one slot for each point from 1 up to a
 * ceiling. Points that gifts need get gift slots, and the grid sits between a date-range header
 * and a points footer. onCreateView sets up the grid and starts the load. RewardPointLoader hands
 * member and card data to setRewardData, which formats the dates, rebuilds the items and styles a
 * banner that unlocks once the member reaches the first gift's points. Taps on the banner or on
 * gift slots lead to the gift list, and pull-to-refresh asks a parent fragment to reload.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class RewardPointFragment extends BaseRequestFragment
        implements RewardPointLoader.Listener, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView statusText;
    private RelativeLayout bannerLayout;
    private GridSpacingDecoration itemDecoration;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Each rebuild copies the items into this adapter's list.
     */
    private RewardItemAdapter adapter = new RewardItemAdapter();
    private String exchangeEnd;
    private String exchangeStart;
    private String endDate;
    private String startDate;
    /**
     * The date header first, then one slot per point, then the footer.
     */
    ArrayList<ListItem> items;
    RewardPointDetailDatum detailData;
    private String exchangeRange;
    private String validRange;
    MemberRewardPointDatum memberData;

    /**
     * The highest point given a slot, set by buildItems.
     */
    private int maxPoint = 0;
    /**
     * How many gifts match the point whose slot is being built.
     */
    private int matchCount;

    /**
     * Set by onRefresh; setRewardData uses it to stop the spinner after a pulled refresh, then
     * clears it.
     */
    private boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_point, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_reward_point_rw);
        // Five columns; GridSpanLookup decides how many columns each item takes.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        manager.setSpanSizeLookup(new GridSpanLookup(this));

        itemDecoration = new GridSpacingDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        statusText = (TextView) view.findViewById(R.id.fragment_reward_point_banner_txt);

        bannerLayout = (RelativeLayout) view.findViewById(R.id.fragment_reward_point_banner);
        // The same colour setRewardData gives the unlocked banner.
        bannerLayout.setBackgroundColor(-26317);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);

        // The load starts once the views are found, because setRewardData writes into these view
        // fields.
        loadRewardData();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        DialogUtils.showLoading(getString(R.string.loading));
        DialogUtils.hideLoading();
    }

    @Override
    protected final void onRequestSucceeded(Request request, Bundle resultData) {
    }

    @Override
    protected final void onRequestFailed(Request request, Bundle resultData) {
    }

    @Override
    public final void setRewardData(MemberRewardPointDatum member, RewardPointDetailDatum detail) {
        SwipeRefreshLayout refresh = swipeRefresh;

        detailData = detail;
        memberData = member;

        startDate = DateFormatter.format(detailData.getStartDate(), "yyyy/MM/dd");
        endDate = DateFormatter.format(detailData.getEndDate(), "yyyy/MM/dd");
        exchangeStart = DateFormatter.format(detailData.getExchangeStartDate(), "yyyy/MM/dd");
        exchangeEnd = DateFormatter.format(detailData.getExchangeEndDate(), "yyyy/MM/dd");
        validRange = startDate + "~" + endDate;
        exchangeRange = exchangeStart + "~" + exchangeEnd;

        // Must run after validRange and exchangeRange are set, since the header item is built from
        // them.
        buildItems(member);

        bannerLayout.setOnClickListener(this);

        // The first gift in the list sets the threshold. For example, 8 points against a first
        // gift of 10 stays locked, and the label shows the 2 points still needed.
        boolean unlocked =
                memberData.getMemberRewardPoint() >= detailData.getRewardPointGiftLists().get(0).getPoint();

        if (unlocked) {
            statusText.setText("門市兌換贈品");
            bannerLayout.setClickable(true);
            bannerLayout.setBackgroundColor(-26317);
            statusText.setTextColor(Color.WHITE);
        } else {
            statusText.setText(MainApplication.getInstance().getString(R.string.reward_point_lock_label,
                    detailData.getRewardPointGiftLists().get(0).getPoint() - memberData.getMemberRewardPoint()));
            getResources();
            bannerLayout.setBackgroundColor(-1710619);
            getResources();
            statusText.setTextColor(-10066330);
            bannerLayout.setClickable(false);
        }
        // Only a load started by pull-to-refresh stops the spinner here; on the first load the
        // flag is false.
        if (refreshing && refresh != null) {
            refresh.setRefreshing(false);
            refreshing = false;
        }
    }

    /**
     * Rebuilds the whole item list from the card and member data and hands it to the adapter. An
     * empty gift list throws IndexOutOfBoundsException at the last-gift lookup.
     */
    private void buildItems(MemberRewardPointDatum member) {

        items = new ArrayList<>();

        items.add(0, new DateRangeItem(validRange, exchangeRange));

        int memberPoint = member.getMemberRewardPoint();

        // the grid shows at most 50 points unless fewer are needed
        ArrayList<RewardPointGiftList> rewardPointGiftLists = detailData.getRewardPointGiftLists();
        // The last gift in the list counts as the top gift. With member 40 and top gift 30,
        // maxPoint is 40. With member 12 and top gift 30, it is 30. With member 60, or a top gift
        // of 80, it is 50.
        if (memberPoint < 50
                && rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint() < 50) {
            if (memberPoint >= rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint()) {
                maxPoint = memberPoint;
            } else {
                maxPoint = rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint();
            }
        } else {
            maxPoint = 50;
        }

        // Only the header is in the list at this point, so i starts at 1 and the slots cover
        // points 1 to maxPoint; a maxPoint of 30 gives 30 slots.
        for (int i = items.size(); i <= maxPoint; i++) {
            final int pointIndex = i;
            final int memberPointValue = member.getMemberRewardPoint();
            final ArrayList<RewardPointGiftList> gifts = detailData.getRewardPointGiftLists();
            // countMatches counts the gifts that the predicate accepts for this point.
            matchCount = CollectionUtils.countMatches(gifts, new GiftCountPredicate(this, pointIndex));

            // A point that no gift needs gets a plain slot; one that one or more gifts need gets a
            // gift slot.
            if (matchCount == 0) {
                // Points up to and including the member's total are built as reached.
                if (pointIndex <= memberPointValue) {
                    items.add(new RewardItem(pointIndex, true, false, null, null));
                } else {
                    items.add(new RewardItem(pointIndex, false, false, null, null));
                }
            } else {
                if (pointIndex <= memberPointValue) {
                    // Reached gift slots get a RewardClickListener, and locked ones a
                    // RewardLockedClickListener, each bound to this point.
                    items.add(new RewardItem(pointIndex, true, true, new RewardClickListener(this, pointIndex), gifts));
                } else {
                    items.add(new RewardItem(pointIndex, false, true, new RewardLockedClickListener(this, pointIndex), gifts));
                }
            }
        }

        items.add(items.size(), new RewardFooterItem(member.getMemberRewardPoint()));
        // The adapter's list is replaced rather than added to, so repeated loads don't duplicate
        // slots.
        adapter.itemList.clear();
        adapter.itemList.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    // Opens the gift list filtered by the given point.
    static void showPointGifts(RewardPointFragment fragment, int point) {
        AnalyticsTracker.trackEvent(
                fragment.getString(R.string.reward_point_program),
                fragment.getString(R.string.ga_view_page_loyalty_card),
                fragment.getString(R.string.ga_biContent_point_gift)
        );
        ArrayList<RewardPointGiftList> gifts = new ArrayList<>();
        gifts.addAll(fragment.detailData.getRewardPointGiftLists());
        // CollectionUtils.filter removes the rejected elements in place, which is why the gifts
        // are copied first: the card's own list stays whole.
        CollectionUtils.filter(gifts, new GiftPointPredicate(fragment, point));
        FragmentActivity act = fragment.getActivity();
        PageRouter.rewardGiftList(
                fragment.memberData.getMemberRewardPoint(),
                gifts,
                fragment.getString(R.string.reward_point_gift_title, point),
                fragment.detailData.getId()
        ).start(act);
    }

    /**
     * A banner tap opens the full gift list under the general title. setRewardData makes the
     * banner non-clickable while it is locked.
     */
    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEvent(
                getString(R.string.reward_point_program),
                getString(R.string.ga_view_page_loyalty_card),
                getString(R.string.ga_biContent_general)
        );
        FragmentActivity act = getActivity();
        PageRouter.rewardGiftList(
                memberData.getMemberRewardPoint(),
                detailData.getRewardPointGiftLists(),
                getString(R.string.reward_point_item_gift),
                detailData.getId()
        ).start(act);
    }

    // Asks the server for the member's points and the card's detail; setRewardData gets them.
    void loadRewardData() {
        new RewardPointLoader(this).load();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the parent is asked to reload. With no RewardParentCallback
        // parent, no reload is asked for, and the flag stays set until the next setRewardData.
        refreshing = true;

        Fragment parent = getParentFragment();
        if (parent instanceof RewardParentCallback) {
            ((RewardParentCallback) parent).refresh();
        }
    }
}
