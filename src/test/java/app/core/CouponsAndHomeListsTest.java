/*
 * Tests the coupon and home list pieces on a plain FragmentActivity that is built fresh for each
 * test, with the ServerSupport rule serving the server side. tap binds the same CouponItem JSON to
 * a coupon row holder and to a birthday gift row holder, clicks each one and returns the intents
 * they started, so every tap test checks both kinds of row. Other tests cover the e-coupon list
 * and its request, the coupon owner's filter, the banner info module, ad rows and copying text to
 * the clipboard.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.torlanix.data.model.coupon.CouponItem;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.php.PhpCouponItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class CouponsAndHomeListsTest {

    private final Gson gson = new Gson();
    @Rule
    public final ServerSupport server = new ServerSupport();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Taps a coupon row and a birthday gift row with the given source; returns what each started. */
    private Intent[] tap(String json) {
        // The coupon row is a ViewHolderBase over a bare TextView; the gift row comes from
        // BirthdayGiftAdapter, built with a null second argument, as view type 0.
        ViewHolderBase coupon = new ViewHolderBase(activity, new TextView(activity));
        ViewHolderBase gift = new BirthdayGiftAdapter(activity, null).onCreateViewHolder(new FrameLayout(activity), 0);
        // Index 0 holds the coupon row's intent and index 1 the gift row's; an entry is null when
        // the click started nothing.
        Intent[] started = new Intent[2];
        for (ViewHolderBase holder : new ViewHolderBase[] {coupon, gift}) {
            holder.bind(gson.fromJson(json, CouponItem.class));
            holder.itemView.performClick();
            // getNextStartedActivity consumes the intent, so the gift row's result cannot be mixed
            // up with the coupon row's.
            started[holder == coupon ? 0 : 1] = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void couponItemOpensTheCouponContentWithItsIdAndAnItemWithoutSourceOpensHome() {
        Intent[] opened = tap("{Title: 'Gift', Data: {SourceId: '42', SourceType: 'Coupon'}}");
        // No dialog means the Coupon type was accepted.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The last two analytics hits are the source click and then a member action, in that
        // order.
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(activity).hits;
        assertEquals(activity.getString(R.string.ga_action_source_click), hits.get(hits.size() - 2).get("action"));
        assertEquals("member", hits.get(hits.size() - 1).get("action"));
        // Both rows must pass the id 42 parsed from the string SourceId. The content activity
        // built from either one loads the coupon page for it under CookieUrls.getWebUrl().
        for (Intent intent : opened) {
            assertEquals(42, intent.getIntExtra("bundle.id", -1));
            ContentRedirectActivity content = Robolectric.buildActivity(ContentRedirectActivity.class, intent).setup().get();
            String url = shadowOf((android.webkit.WebView) content.getSupportFragmentManager()
                    .findFragmentById(R.id.host_container).getView()).getLastLoadedUrl();
            assertEquals(CookieUrls.getWebUrl() + "/coupon/42", url);
        }
        // A row without Data opens MainActivity from either holder.
        for (Intent intent : tap("{Title: 'Shop'}")) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void sourceIdThatIsNotANumberGoesOnWithZero() {
        // SourceId 'x1' is not a number. The intent must still carry the extra with the value 0; a
        // missing extra would read as the -1 default.
        for (Intent intent : tap("{Data: {SourceId: 'x1', SourceType: 'Coupon'}}")) {
            assertEquals(0, intent.getIntExtra("bundle.id", -1));
        }
    }

    @Test
    public void unknownSourceTypeShowsTheTwoButtonDialogWhosePositiveOpensHome() {
        // The holders are built here rather than through tap, because the dialog's positive
        // button, not the row click, starts the activity.
        ViewHolderBase coupon = new ViewHolderBase(activity, new TextView(activity));
        ViewHolderBase gift = new BirthdayGiftAdapter(activity, null).onCreateViewHolder(new FrameLayout(activity), 0);
        for (ViewHolderBase holder : new ViewHolderBase[] {coupon, gift}) {
            holder.bind(gson.fromJson("{Data: {SourceId: '5', SourceType: 'Unsupported'}}", CouponItem.class));
            holder.itemView.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The dialog must not be cancelable and must have a labelled negative button as well
            // as the positive one.
            assertFalse(shadowOf(dialog).isCancelable());
            assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().length() > 0);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling lets the click's posted work run before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void couponListShowsSupportedTypesAndConfirmRequestsTheCoupon() {
        // FragmentLauncher starts a host activity; its intent is replayed to build
        // FragmentHostActivity, whose container view is the list.
        FragmentLauncher.of(ECouponListFragment.class).start(activity);
        FragmentActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = (ListView) host.getSupportFragmentManager().findFragmentById(R.id.host_container).getView();
        // Waits until the list has an adapter, because the list answer arrives asynchronously.
        ServerSupport.waitFor(() -> list.getAdapter() != null);
        // Two rows remain, and the one at position 1 is titled 生日禮.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("生日禮", list.getAdapter().getItem(1));
        // Clicking position 1 and then confirming sends a request for that coupon's id 23. Waiting
        // on the toast orders the checks after the answer, and the toast text is coupon_requested
        // formatted with the title.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(23, server.stored("couponRequests").get(0).get("CouponId").getAsInt());
        assertEquals(host.getString(R.string.coupon_requested, "生日禮"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponOwnerKeepsOnlyUsableCoupons() {
        // Three coupons, the middle one not usable now.
        PhpCouponItem[] items = gson.fromJson("[{coupon: {user_usage_status: true}}, {coupon: {user_usage_status: false}},"
                + " {coupon: {user_usage_status: true}}]", PhpCouponItem[].class);
        CouponOwner owner = new CouponOwner(new ArrayList<>(Arrays.asList(items)));
        // PhpCouponItem does not override equals, so the lists match only if owner.coupons holds
        // the very same objects, items 0 and 2, in that order.
        assertEquals(Arrays.asList(items[0], items[2]), owner.coupons);
    }

    @Test
    public void bannerInfoModuleGetsTheBannerIconAndTheHttpPrefix() {
        OfficialInfoModule module = new OfficialInfoModule();
        String picture = server.url().substring("http:".length()) + "/banner.png";
        module.official = gson.fromJson("{MainPicURL: '" + picture + "', ModuleTitle: 'Sale', InfoModuleTypeDesc: 'Banner'}",
                InfoModuleItemOfficial.class);
        // The adapter gets one module; position 0 is bound into a holder of view type 0.
        InfoModuleAdapter adapter = new InfoModuleAdapter(activity, Collections.<InfoModuleItem>singletonList(module));
        InfoModuleAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView icon = holder.itemView.findViewById(R.id.home_banner_icon_image);
        // A Banner type gets the ad_banner_list icon, and the image loader is asked for the
        // picture with http: put back in front.
        assertEquals(R.drawable.ad_banner_list, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ImageView banner = holder.itemView.findViewById(R.id.home_banner_image);
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(banner)
                .startsWith("http:" + picture));
    }

    @Test
    public void tapOnAnAdRowTracksAndOpensItsLink() {
        // The JSON nests the ad under data and then ad, with a protocol-relative picture URL built
        // as in the banner test.
        AdItemModel item = gson.fromJson("{data: {ad: {Id: '9', LinkUrl: 'https://shop.test/sale', PicturePath: {FullUrl: '"
                + server.url().substring("http:".length()) + "/ad.png'}}}}", AdItemModel.class);
        AdViewHolder holder = new AdViewHolder(new ImageView(activity), new HomeItemClickListener(activity));
        holder.bind(item);
        holder.itemView.performClick();
        // The last analytics hit must be ad_click, labelled ad_ plus the ad's id 9.
        Map<String, String> hit = GoogleAnalytics.getInstance(activity).hits.get(GoogleAnalytics.getInstance(activity).hits.size() - 1);
        assertEquals("ad_click", hit.get("action"));
        assertEquals("ad_9", hit.get("label"));
        // The started page carries the ad's LinkUrl as the web view's URL inside the host's
        // argument bundle.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.test/sale", page.getBundleExtra(FragmentHostActivity.EXTRA_ARGUMENTS).getString(WebViewFragment.EXTRA_URL));
    }

    @Test
    public void textCopyPutsTheTextOnTheClipboard() {
        TextView text = new TextView(activity);
        text.setText("CODE-1556");
        // Clicking the holder's view copies its current text, CODE-1556, as the clipboard's first
        // item.
        new TextViewHolder(text).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-1556", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
