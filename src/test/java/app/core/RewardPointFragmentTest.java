/*
 * Tests the reward card page: the slot grid, the banner's lock state, the gift list,
 * pull-to-refresh, and the gift animation host. open() stores a member card id, launches
 * RewardCardFragment, and waits until its child RewardPointFragment has member data. Tests change
 * server.data before opening, so the page loads the changed card or member. Rows are bound
 * off-screen through the adapter, so any position can be checked.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torlanix.data.model.reward.RewardPointGiftList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class RewardPointFragmentTest {

    @Rule
    public final ServerSupport server = new ServerSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the reward card page for the member card, and waits until the card shows its data. */
    private RewardPointFragment open(int memberCardId) {
        // Committed before launch so the page loads this member card.
        SessionPrefs.getInstance(app).preferences.edit().putInt("com.torlanix.membercard.id", memberCardId).commit();
        FragmentLauncher.of(RewardCardFragment.class).start(app);
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RewardCardFragment parent = (RewardCardFragment) host.getSupportFragmentManager().findFragmentById(R.id.host_container);
        // A one-element array lets the lambda keep the found fragment. Each poll looks it up
        // again, because the child fragment is added after the parent.
        RewardPointFragment[] card = new RewardPointFragment[1];
        ServerSupport.waitFor(() -> (card[0] = (RewardPointFragment) parent.getChildFragmentManager()
                .findFragmentById(R.id.reward_card_container)) != null && card[0].memberData != null);
        return card[0];
    }

    private static TextView row(RewardPointFragment card, int position) {
        RecyclerView list = card.getView().findViewById(R.id.fragment_reward_point_rw);
        // Creating and binding a new holder avoids depending on which rows are laid out. The cast
        // assumes every row's item view is a TextView.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    private static int color(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private JsonObject member(int memberCardId) {
        // Member card ids start at 1001: 1001 reads element 0, and 1002 reads element 1.
        return server.data.getAsJsonArray("rewardMembers").get(memberCardId - 1001).getAsJsonObject();
    }

    @Test
    public void member7WithFirstGiftAt10SeesTheBannerLockedWith3PointsMissing() {
        // Removing the first gift leaves the first gift at 10 points. The member has 7 points, so
        // 10 - 7 = 3 are missing, and the banner shows the lock label and is not clickable.
        server.data.getAsJsonArray("rewardCards").get(0).getAsJsonObject().getAsJsonArray("RewardPointGiftLists").remove(0);
        RewardPointFragment card = open(1001);
        TextView banner = card.getView().findViewById(R.id.fragment_reward_point_banner_txt);
        assertEquals(app.getString(R.string.reward_point_lock_label, 3), banner.getText().toString());
        assertFalse(card.getView().findViewById(R.id.fragment_reward_point_banner).isClickable());
        // 12 items are a header, slots 1 to 10, and a footer. The slots run up to the first gift
        // because it lies beyond the member's points.
        assertEquals(12, card.items.size());
        // Slot 7 is reached and takes the reached color; slot 8 is not reached and takes the grey.
        assertEquals(0xFFFF9933, color(row(card, 7)));
        assertEquals(0xFFE5E5E5, color(row(card, 8)));
        assertEquals(app.getString(R.string.reward_point_slot_gift, 10), row(card, 10).getText().toString());
        // Tapping an unreached gift slot only shows the missing-points toast and starts nothing.
        row(card, 10).performClick();
        assertEquals(app.getString(R.string.reward_point_lock_label, 3), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(card.getActivity()).getNextStartedActivity());
    }

    @Test
    public void member12WithGiftsAt5And10SeesSlots1To12AndTheBannerUnlocked() {
        RewardPointFragment card = open(1002);
        // 14 items are a header, slots 1 to 12, and a footer. With 12 points, past the highest
        // gift at 10, the slots run to the member's points.
        assertEquals(14, card.items.size());
        for (int point = 1; point <= 12; point++) {
            assertTrue(row(card, point).getText().toString().startsWith(String.valueOf(point)));
        }
        assertTrue(row(card, 0).getText().toString().contains("2024/01/01~2024/12/31"));
        assertEquals(app.getString(R.string.reward_point_member, 12), row(card, 13).getText().toString());
        RecyclerView list = card.getView().findViewById(R.id.fragment_reward_point_rw);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // The header and footer each take 5 spans, a full row, while a slot takes 1.
        assertEquals(5, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(12));
        assertEquals(5, spans.getSpanSize(13));
        assertEquals("門市兌換贈品", ((TextView) card.getView().findViewById(R.id.fragment_reward_point_banner_txt)).getText().toString());
        assertTrue(card.getView().findViewById(R.id.fragment_reward_point_banner).isClickable());
    }

    @Test
    public void tapOnAReachedGiftSlotOpensTheGiftListWithThatPointsGifts() {
        JsonObject pen = new JsonObject();
        pen.addProperty("Point", 5);
        pen.addProperty("Name", "Pen");
        // Adding Pen at 5 points gives slot 5 two gifts.
        server.data.getAsJsonArray("rewardCards").get(0).getAsJsonObject().getAsJsonArray("RewardPointGiftLists").add(pen);
        RewardPointFragment card = open(1002);
        assertEquals(14, card.items.size());
        row(card, 5).performClick();
        Intent intent = shadowOf(card.getActivity()).getNextStartedActivity();
        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ListView gifts = page.findViewById(android.R.id.list);
        assertEquals(app.getString(R.string.reward_point_gift_title, 5), ((TextView) gifts.getAdapter().getView(0, null, gifts)).getText().toString());
        // Three rows are a title row followed by the two gifts at 5 points.
        assertEquals(3, gifts.getAdapter().getCount());
        assertEquals("Tote bag", gifts.getItemAtPosition(1).toString());
        assertEquals("Pen", gifts.getItemAtPosition(2).toString());
        // Choosing the first gift opens RewardAnimationHost with that gift passed as a parcelable
        // extra.
        shadowOf(gifts).performItemClick(1);
        Intent host = shadowOf(page).getNextStartedActivity();
        assertEquals(RewardAnimationHost.class.getName(), host.getComponent().getClassName());
        assertEquals("Tote bag", host.<RewardPointGiftList>getParcelableExtra(RewardAnimationHost.EXTRA_GIFT).Name);
    }

    @Test
    public void refreshReloadsTheDataAndStopsTheSpinner() {
        RewardPointFragment card = open(1001);
        SwipeRefreshLayout swipe = card.getView().findViewById(R.id.swipe_refresh);
        // The server now reports 3 points, so the nearest gift at 5 is 5 - 3 = 2 points away after
        // reload.
        member(1001).addProperty("MemberRewardPoint", 3);
        swipe.setRefreshing(true);
        // setRefreshing does not call the listener, so the private listener is fetched by
        // reflection and called, as a swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The spinner stops once the reload finishes, which is when the new data is checked.
        ServerSupport.waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, card.memberData.getMemberRewardPoint());
        assertEquals(app.getString(R.string.reward_point_lock_label, 2),
                ((TextView) card.getView().findViewById(R.id.fragment_reward_point_banner_txt)).getText().toString());
    }

    @Test
    public void hostSelectsATagAndFinishesWhenItsAnimationEnds() {
        RewardPointGiftList gift = new RewardPointGiftList();
        gift.Name = "Tote bag";
        // Each prop is shown as a view tagged with its value; selecting one clears the other's
        // selection.
        gift.Props = new ArrayList<>(java.util.Arrays.asList("Red", "Blue"));
        RewardAnimationHost host = Robolectric.buildActivity(RewardAnimationHost.class,
                new Intent(app, RewardAnimationHost.class).putExtra(RewardAnimationHost.EXTRA_GIFT, gift)).setup().get();
        host.findViewById(android.R.id.content).findViewWithTag("Blue").performClick();
        assertTrue(host.findViewById(android.R.id.content).findViewWithTag("Blue").isSelected());
        assertFalse(host.findViewById(android.R.id.content).findViewWithTag("Red").isSelected());
        // Back starts a closing animation instead of finishing at once.
        host.onBackPressed();
        assertTrue(host.animating);
        assertFalse(host.isFinishing());
        // After one second of looper time the animation has ended and the host finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(host.animating);
        assertTrue(host.isFinishing());
    }
}
