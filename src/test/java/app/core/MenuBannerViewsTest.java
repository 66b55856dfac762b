/*
 * Tests the category menu, banner navigation, the promotion list header, and several custom views.
 * Fragments are opened through FragmentLauncher, whose queued intent is built into a
 * FragmentHostActivity. Server data comes from the ServerSupport rule and is sometimes altered
 * before a page loads. Analytics hits are read back from the GoogleAnalytics instance's hits list.
 * settle() advances the main looper by two seconds so that delayed work and animations finish
 * before assertions.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.JsonArray;
import com.torlanix.event.CategoryTreeEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class MenuBannerViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerSupport server = new ServerSupport();

    /** Opens the fragment through the app's launcher. */
    private FragmentHostActivity open(Class fragment, Bundle arguments) {
        // Arguments must be set on the launcher before start(), because start() builds the intent
        // from them.
        FragmentLauncher launcher = FragmentLauncher.of(fragment);
        launcher.arguments = arguments;
        launcher.start(app);
        return host(shadowOf(app).getNextStartedActivity());
    }

    private static FragmentHostActivity host(Intent intent) {
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    private static void settle() {
        // idleFor also runs tasks posted with a delay up to two seconds ahead, which plain idle()
        // would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Reads the "action" of the most recent hit; this throws if no hit was recorded.
     */
    private String lastAction() {
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).hits;
        return hits.get(hits.size() - 1).get("action");
    }

    public static final class Events {
        Integer category;

        /**
         * Stores the category id from the event's map. It stays null until an event arrives.
         */
        public void onEvent(CategoryTreeEvent event) {
            category = event.category.get("com.torlanix.categorytree.category_id");
        }
    }

    private FragmentHostActivity menu(int shopCategoryId) {
        Bundle arguments = new Bundle();
        arguments.putInt(CategoryTreeFragment.ARG_SHOP_CATEGORY_ID, shopCategoryId);
        FragmentHostActivity menu = open(CategoryTreeFragment.class, arguments);
        // Three rows means the tree data has loaded with every group collapsed.
        ServerSupport.waitFor(() -> ((ViewGroup) menu.findViewById(R.id.category_tree)).getChildCount() == 3);
        return menu;
    }

    private static TextView row(ViewGroup tree, int position, int id) {
        return tree.getChildAt(position).findViewById(id);
    }

    @Test
    public void rowTapsExpandAGroupAndPostAChildOrAChildlessGroupWithTheShopCategoryHighlighted() {
        ExpandableListView tree = menu(12).findViewById(R.id.category_tree);
        // Expanding group 0 inserts its children after it, so later positions shift. Position 2 is
        // then a child, and position 4 is a later group.
        tree.getChildAt(0).performClick();
        settle();
        assertTrue(tree.isGroupExpanded(0));
        assertEquals("女裝", row(tree, 0, R.id.tv_label).getText().toString());
        // The expanded group's label is not highlighted, while its child matching shop category 12
        // is.
        assertFalse(row(tree, 0, R.id.tv_label).isSelected());
        assertTrue(row(tree, 2, R.id.tv_sub_category_name).isSelected());

        Events events = new Events();
        // Registered only after expansion, so just the two clicks below set the category.
        EventBusManager.getDefault().register(events, false, 0);
        tree.getChildAt(2).performClick();
        assertEquals(Integer.valueOf(12), events.category);
        // Clicking the child posts 12. Clicking the childless group at position 4 posts that
        // group's own id, 30. Unregistering before the assertion does not lose the stored value.
        tree.getChildAt(4).performClick();
        EventBusManager.getDefault().unregister(events);
        assertEquals(Integer.valueOf(30), events.category);

        ExpandableListView other = menu(99).findViewById(R.id.category_tree);
        // With shop category 99 the highlight falls on group 0's label rather than on a child.
        assertTrue(row(other, 0, R.id.tv_label).isSelected());
        assertFalse(row(other, 1, R.id.tv_label).isSelected());
    }

    @Test
    public void bannerButtonsTrackAndOpenThePageWebViewOrBrowser() {
        FragmentHostActivity menu = menu(20);
        // Each banner button records a hit named after itself and starts an activity; the intent
        // is consumed so the next check sees only the next launch.
        menu.findViewById(R.id.urlButton).performClick();
        assertEquals("url", lastAction());
        assertNotNull(shadowOf(menu).getNextStartedActivity());
        menu.findViewById(R.id.brandingButton).performClick();
        assertEquals("branding", lastAction());
        assertNotNull(shadowOf(menu).getNextStartedActivity());

        NavigatorBanner banner = menu.findViewById(R.id.navigator);
        PageCacheStore store = (PageCacheStore) MainApplication.getInstance().getCacheStore();
        // Temporarily maps the path /sale to a native page. It is removed right after navigating
        // so the later URLs fall through to the other branches.
        store.pages.put("/sale", new Page(PromotionListFragment.class, null));
        NavigatorBanner.navigateTo(banner, "https://www.example.com/sale");
        store.pages.remove("/sale");
        assertEquals(PromotionListFragment.class.getName(),
                shadowOf(menu).getNextStartedActivity().getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT));
        NavigatorBanner.navigateTo(banner, "https://www.example.com/news");
        Intent web = shadowOf(menu).getNextStartedActivity();
        // An unmapped path on the same site opens WebViewFragment with the full URL as its
        // argument.
        assertEquals(WebViewFragment.class.getName(), web.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT));
        assertEquals("https://www.example.com/news", web.getBundleExtra(FragmentHostActivity.EXTRA_ARGUMENTS).getString(WebViewFragment.EXTRA_URL));
        NavigatorBanner.navigateTo(banner, "http://example.org/a");
        // A URL on a different host and scheme opens as a plain data intent.
        assertEquals("http://example.org/a", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotionOpensItsListWhoseHeaderHidesAndSnapsBack() {
        JsonArray items = new JsonArray();
        // Forty items make the list tall enough to scroll well past the header's height.
        for (int i = 0; i < 40; i++) {
            items.add("item " + i);
        }
        // Items are added to the second promotion, which is child 1 of the banner clicked below.
        server.data.getAsJsonArray("promotions").get(1).getAsJsonObject().add("Items", items);
        FragmentHostActivity page = open(CategoryPageFragment.class, null);
        ViewGroup banner = page.findViewById(R.id.category_promotions);
        ServerSupport.waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        assertEquals("ad_click", lastAction());

        FragmentHostActivity list = host(shadowOf(page).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.promotion_items);
        ServerSupport.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("新品上市", ((TextView) list.findViewById(R.id.promotion_title)).getText().toString());
        View header = list.findViewById(R.id.promotion_header);
        // The height is read after setup has laid the header out.
        int height = header.getHeight();
        rows.smoothScrollBy(0, 500);
        settle();
        // A 500-pixel scroll down hides the header completely, so its translation is exactly
        // -height.
        assertEquals(-height, header.getTranslationY(), 0);
        // Scrolling back only three quarters of the height leaves the header fully shown (0)
        // rather than partly shown, so it snaps back.
        rows.smoothScrollBy(0, -height * 3 / 4);
        settle();
        assertEquals(0, header.getTranslationY(), 0);
    }

    @Test
    public void flowLayoutWrapsAChildThatDoesNotFitBelowTheTallestOfTheRowAndSkipsGoneChildren() {
        FlowLayout flow = new FlowLayout(app);
        flow.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each child reports a fixed width and height. With width 300 and margin 10, child 0
        // (200×80) is hidden before the second measure.
        for (int[] size : new int[][] {{200, 80}, {200, 50}, {80, 70}, {200, 50}}) {
            flow.addView(new View(app) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    setMeasuredDimension(size[0], size[1]);
                }
            });
        }
        // The margin is set before measuring, so both measure passes use it.
        flow.setChildMargin(10);
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        flow.getChildAt(0).setVisibility(View.GONE);
        // The second measure must see the hidden child. Trace: child 1 is placed at left 0 with
        // width 200. Child 2 fits at 200+10=210 because 210+80=290 ≤ 300, and the row's height is
        // max(50,70)=70. Child 3 needs 290+10+200 > 300, so it wraps to top 70+10=80. The total
        // height is 80+50=130.
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        assertEquals(130, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(1).getLeft());
        assertEquals(210, flow.getChildAt(2).getLeft());
        assertEquals(0, flow.getChildAt(3).getLeft());
        assertEquals(80, flow.getChildAt(3).getTop());
    }

    @Test
    public void maskImageViewShowsItsMaskTitleFromXmlAttributes() {
        TextView mask = (TextView) new MaskImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maskTitle, "SOLD OUT").addAttribute(R.attr.maskIsShow, "true").build()).getChildAt(1);
        assertEquals("SOLD OUT", mask.getText().toString());
        assertEquals(View.VISIBLE, mask.getVisibility());
        // Without the maskIsShow attribute the mask is GONE.
        assertEquals(View.GONE, new MaskImageView(app, Robolectric.buildAttributeSet().build()).getChildAt(1).getVisibility());
    }

    @Test
    public void formDatePickerWritesTheDateAndCodeTurnsUpperCase() {
        FragmentHostActivity form = open(InputForm.class, null);
        EditText date = form.findViewById(R.id.form_date);
        date.performClick();
        settle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based. Month index 2 is written as 3, and neither month nor
        // day is zero-padded.
        dialog.updateDate(2024, 2, 5);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2024-3-5", date.getText().toString());

        EditText code = form.findViewById(R.id.form_code);
        code.getText().append("ab1");
        // Text appended in a second step is upper-cased too, so conversion applies to each edit,
        // not only to the first input.
        code.getText().append("c");
        assertEquals("AB1C", code.getText().toString());
    }
}
