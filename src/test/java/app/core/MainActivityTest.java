/*
 * Robolectric tests of the main activity's startup and exit paths. Building the activity shows the
 * login fragment and toolbar and posts a ContentDirectToEvent, which a registered listener checks
 * against the cart count already written to preferences. A back press finishes at once on the
 * login screen but asks for confirmation elsewhere. Saved session values are copied into both the
 * WebView cookie store and the java.net default cookie handler. Each test runs under the
 * ServerSupport rule and waits on background work with ServerSupport.waitFor.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;

import com.torlanix.login.models.ContentDirectToEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.CookieHandler;
import java.net.URI;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ServerSupport server = new ServerSupport();

    /** Records, for each ContentDirectToEvent, the cart count stored when it arrived. */
    public static final class CartEvents {
        int countAtEvent = -1;

        /**
         * Reads the count when the event arrives, so the assertion proves the count was stored
         * before the event was posted, not some time after.
         */
        public void onEvent(ContentDirectToEvent event) {
            countAtEvent = new CartModule.CartPreferences(RuntimeEnvironment.getApplication()).preferences
                    .getInt(CartModule.CartPreferences.KEY_CART_COUNT, 0);
        }
    }

    @Test
    public void opensWithLoginFragmentAndToolbarAndStoresTheCartCountBeforeDirectingOn() {
        CartEvents events = new CartEvents();
        // Registered before the activity is built so that an event posted during setup is not
        // missed.
        EventBusManager.getDefault().register(events, false, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof LoginFragment);
        assertEquals(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertTrue(activity.getSupportActionBar() != null);
        ServerSupport.waitFor(() -> events.countAtEvent >= 0);
        assertEquals(3, events.countAtEvent);
    }

    @Test
    public void backPressFinishesOnLoginAndAsksToConfirmElsewhere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replacing the login fragment with a plain Fragment sends the back press down the
        // non-login path.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new Fragment()).commitNow();
        activity.onBackPressed();
        // The first back press only shows the confirmation dialog; the activity keeps running
        // until the positive button is clicked.
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_confirm_message), org.robolectric.Shadows.shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the click before isFinishing is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A fresh activity still holds LoginFragment, so here back finishes immediately and no
        // dialog is involved.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void savedSessionCookiesAreRestoredIntoBothStores() throws Exception {
        // commit() rather than apply() so both values are written before the activity reads them
        // during setup.
        SessionPrefs.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.uauth", "u-123").putString("com.torlanix.cookie.auth", "a-456").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The uauth value comes back in the WebView store under the name uAUTH for the web URL.
        // The auth value goes to the java.net store as AUTH for the main URL.
        assertTrue(CookieManager.getInstance().getCookie(CookieUrls.getWebUrl()).contains("uAUTH=u-123"));
        assertTrue(CookieUtils.findCookie(CookieUrls.getMainUrl(), "AUTH") != null);
        assertEquals("a-456", CookieUtils.findCookie(CookieUrls.getMainUrl(), "AUTH").getValue());
    }

    @Test
    public void withoutAUauthCookieNothingIsRestored() {
        // No session values are saved, so neither store should gain a cookie.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(CookieManager.getInstance().getCookie(CookieUrls.getWebUrl()));
        // The cast requires the app to have installed a java.net.CookieManager as the default
        // handler; the main URL's cookie list must be empty.
        assertTrue(((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore()
                .get(URI.create(CookieUrls.getMainUrl())).isEmpty());
    }
}
