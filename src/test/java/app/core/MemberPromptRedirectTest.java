/*
 * Tests three features: the member page's buttons, the rating prompt that MainActivity shows after
 * a stored launch count reaches PromptHost.THRESHOLD, and RedirectHandler. Launched activities are
 * not started by Robolectric. Their intents are taken from the shadow queue and built into hosts
 * by hand. Prompt state lives in AppSettings preferences under launchCount and dontShowAgain,
 * which the tests write and read directly.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MemberPromptRedirectTest {

    @Rule
    public final ServerSupport server = new ServerSupport();
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    @Test
    public void theMemberButtonsLoadTheFirstPageAndClearTheImageCache() {
        // The launcher only queues an intent; the next line turns that intent into a running
        // FragmentHostActivity.
        FragmentLauncher.of(MemberFragment.class).start(activity);
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView content = host.findViewById(R.id.member_content);
        host.findViewById(R.id.member_action).performClick();
        // The content is filled from the server rule's data in the background, so the test polls
        // until text appears. The expected text is two lines, each ending in a newline.
        ServerSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("會員卡\n點數紀錄\n", content.getText().toString());
        // A 1×1 bitmap makes the cache non-empty, so the emptiness check after refresh shows that
        // refresh cleared it.
        ImageLoader.getInstance().getMemoryCache().put("x", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        host.findViewById(R.id.member_refresh).performClick();
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    }

    /** Launches the login host with the given number of earlier launches, and returns its prompt. */
    private AlertDialog launchAfter(long launches) {
        // commit() makes the count visible before MainActivity reads and increments it during
        // setup.
        new AppSettings().preferences.edit().putLong("launchCount", launches).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = null;
        // Keeps the last shown dialog that is not a LoadingDialog and casts every other dialog to
        // AlertDialog. Returns null when only loading dialogs were shown.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            prompt = shown instanceof LoadingDialog ? prompt : (AlertDialog) shown;
        }
        return prompt;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pastTheThresholdThePromptsButtonsDoWhatTheySay() {
        SharedPreferences preferences = new AppSettings().preferences;
        // With THRESHOLD - 1 earlier launches no prompt appears; the next line shows this launch
        // raised the count to THRESHOLD. The prompt therefore needs a count already at THRESHOLD.
        assertNull(launchAfter(PromptHost.THRESHOLD - 1));
        assertEquals(PromptHost.THRESHOLD, preferences.getLong("launchCount", 0));
        // The neutral button resets the count to 0 without setting dontShowAgain.
        click(launchAfter(PromptHost.THRESHOLD), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, preferences.getLong("launchCount", -1));
        assertFalse(preferences.getBoolean("dontShowAgain", false));
        AlertDialog declined = launchAfter(PromptHost.THRESHOLD);
        click(declined, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(preferences.getBoolean("dontShowAgain", false));
        // Once dontShowAgain is set no new dialog is shown. The shown-dialog list still ends with
        // the declined one, so the same instance is returned.
        assertSame(declined, launchAfter(PromptHost.THRESHOLD));
        preferences.edit().putBoolean("dontShowAgain", false).commit();
        click(launchAfter(PromptHost.THRESHOLD), AlertDialog.BUTTON_POSITIVE);
        // Started intents are queued app-wide in Robolectric, so a launch made from MainActivity
        // can be read through this activity's shadow. The positive button opens the store page and
        // also sets dontShowAgain.
        assertEquals("market://details?id=app.core", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(preferences.getBoolean("dontShowAgain", false));
    }

    private String opened() {
        // Redirects resolve in the background. peekNextStartedActivity leaves the intent queued so
        // that the next line can take it.
        ServerSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void aRedirectOpensWhereItLeadsButAStoreLinkOpensTheLinkItself() {
        new RedirectHandler(activity).open(server.url() + "/r/fanpage");
        // The fanpage path is followed to its final address, and that address is opened.
        assertEquals("https://fanpage.example.com/shop1556", opened());
        new RedirectHandler(activity).open(server.url() + "/r/store");
        // The store path is not followed; the original server URL is opened unchanged.
        assertEquals(server.url() + "/r/store", opened());
    }
}
