/*
 * Robolectric tests of the shop info page, run against the local server that ServerSupport starts
 * fresh for each test. A test may first edit server.data and then call open(), which reaches the
 * page the way a link does: a bare activity opens "/shop/info" through the app's cache store, and
 * the intent this starts builds a FragmentHostActivity. open() then waits until the fragment has
 * no pending requests. The checks read the list, its header, the empty view, started intents and
 * dialogs through the host field, so every data edit must come before open().
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class ShopInfoFragmentTest {

    @Rule
    public final ServerSupport server = new ServerSupport();
    /**
     * Set only by open(), so every test calls open() before it reads views or started intents.
     */
    private FragmentHostActivity host;

    /** Opens the shop info page as a link reaches it, and waits for its answers. */
    private ShopInfoFragment open() {
        // The bare FragmentActivity only serves as the place the link is followed from; the page
        // manager starts the real page from it.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((PageManagerProvider) from.getApplication()).getCacheStore().getPage("/shop/info").open(from);
        // Built from that started intent, so the fragment class and its arguments come from the
        // page manager and not from the test.
        host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShopInfoFragment fragment = (ShopInfoFragment) host.getSupportFragmentManager().findFragmentById(R.id.host_container);
        // Answers arrive off the main thread, and waitFor idles the main looper so that the
        // callbacks which empty pendingRequests can run; it fails after ten seconds.
        ServerSupport.waitFor(() -> fragment.pendingRequests.isEmpty());
        return fragment;
    }

    /**
     * Replaces shop 1556's messages with count items whose Content runs from "message 0" to
     * "message count-1". It returns the stored array itself, so edits made to it before open() are
     * what the server sends.
     */
    private JsonArray messages(int count) {
        JsonArray messages = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("Content", "message " + i);
            messages.add(message);
        }
        server.data.getAsJsonObject("notifyMessages").add("1556", messages);
        return messages;
    }

    @Test
    public void introAndTwoMessagesShowTwoRowsUnderTheIntroHeader() {
        ListView list = open().getListView();
        assertEquals(1, list.getHeaderViewsCount());
        // The count includes the header: one intro header plus the two default messages gives 3,
        // and position 2 is the second message.
        assertEquals(3, list.getCount());
        assertEquals("歡迎光臨！本店提供各式生活雜貨。", ((TextView) host.findViewById(R.id.shopinfo_intro_note)).getText().toString());
        assertEquals("新品上架", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.shopinfo_progress_bar).getVisibility());
    }

    @Test
    public void noMessagesShowTheEmptyImageOutsideTheList() {
        messages(0);
        ShopInfoFragment fragment = open();
        // With no messages, no header is added. The empty image's grandparent is the fragment's
        // root view, which places it outside the list.
        assertEquals(0, fragment.getListView().getHeaderViewsCount());
        View empty = host.findViewById(R.id.shop_info_message_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertSame(fragment.getView(), ((View) empty.getParent()).getParent());
    }

    @Test
    public void anEmptyIntroKeepsTheHeaderOutOfTheListWithoutTheEmptyImage() {
        // An empty ShopIntroduceEntity_2 object leaves the intro header out, so the count of 2 is
        // just the two default messages, and the empty image stays hidden.
        server.data.getAsJsonObject("shopIntroductions").getAsJsonObject("1556").add("ShopIntroduceEntity_2", new JsonObject());
        ShopInfoFragment fragment = open();
        assertEquals(0, fragment.getListView().getHeaderViewsCount());
        assertEquals(2, fragment.getListView().getCount());
        assertEquals(View.GONE, host.findViewById(R.id.shop_info_message_empty).getVisibility());
    }

    @Test
    public void aCountOf50AsksFor30() {
        messages(50);
        // Of the 50 stored messages, the adapter ends up with 30.
        assertEquals(30, open().getListAdapter().getCount());
    }

    @Test
    public void aTappedMessageOpensItsPage() {
        // The third message links to the in-app path and the second to a web URL, while the first
        // has no link. Behind the header at position 0, positions 3, 2 and 1 are the third, second
        // and first message.
        messages(3).get(2).getAsJsonObject().addProperty("LinkUrl", "/shop/info");
        server.data.getAsJsonObject("notifyMessages").getAsJsonArray("1556").get(1).getAsJsonObject()
                .addProperty("LinkUrl", "https://www.example.com/sale");
        ListView list = open().getListView();
        list.performItemClick(null, 3, 3);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopInfoFragment.class.getName(), page.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT));
        list.performItemClick(null, 2, 2);
        Intent link = shadowOf(host).getNextStartedActivity();
        // A full web URL becomes an ACTION_VIEW intent with that URL as its data.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/sale", link.getDataString());
        list.performItemClick(null, 1, 1);
        // A message without LinkUrl starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void longPressOnAboutThenSelectShowsTheDeviceInfoAndSelectAloneShowsNone() {
        open();
        shadowOf(host).clickMenuItem(R.id.menu_about);
        // Selecting the about item on its own shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host.findViewById(R.id.menu_about_btn).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Shop Id: 1556\n"));
        // reset clears the remembered dialog, so the last check proves that the earlier long press
        // does not make a later plain select show one.
        ShadowAlertDialog.reset();
        shadowOf(host).clickMenuItem(R.id.menu_about);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
