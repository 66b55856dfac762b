/*
 * Tests the login screen that MainActivity shows in R.id.main_container, against the ServerSupport
 * rule's server. open builds the activity and waits until the fragment's request handler has
 * nothing pending, so each test starts after the startup answers. The third-party login callbacks
 * are then called directly on ThirdPartyLoginManager's singleton. SessionManager is also a
 * singleton that the tests set fields on, so lastPlatform and session carry over between steps of
 * a test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.JsonObject;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public final ServerSupport server = new ServerSupport();

    /** Opens the login host and waits until the login screen has all its answers. */
    private static LoginFragment open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Every startup request must be answered before the tests read the login button or the
        // stored tokens.
        ServerSupport.waitFor(() -> login.requestHandler.pendingRequests.isEmpty());
        return login;
    }

    /**
     * Builds a result that holds only its message; Data stays null unless a test sets it.
     */
    private static LoginThirdPartyReturnCode code(String message) {
        LoginThirdPartyReturnCode code = new LoginThirdPartyReturnCode();
        code.Message = message;
        return code;
    }

    @Test
    public void authInfoWithItsFlagShowsTheButtonWithTheServersLabelThatOpensTheAuthPage() {
        // The server's thirdPartyAuth JSON is read as it is, so the checks compare against
        // whatever label and URL it holds.
        JsonObject auth = server.data.getAsJsonObject("thirdPartyAuth");
        LoginFragment login = open();
        assertEquals(View.VISIBLE, login.loginButton.getVisibility());
        assertEquals(auth.get("ThirdPartyBtnContent").getAsString(),
                ((TextView) login.loginButton.getChildAt(0)).getText().toString());
        login.loginButton.performClick();
        Intent page = shadowOf(login.getActivity()).getNextStartedActivity();
        // The click opens a web page whose URL is the server's ThirdPartyAuthUrl, passed in the
        // host's argument bundle.
        assertEquals(auth.get("ThirdPartyAuthUrl").getAsString(),
                page.getBundleExtra(FragmentHostActivity.EXTRA_ARGUMENTS).getString(WebViewFragment.EXTRA_URL));

        // Changing the flag in the server data and opening again must leave the button GONE when
        // the flag is false.
        auth.addProperty("ThirdPartyAuthNumber", false);
        assertEquals(View.GONE, open().loginButton.getVisibility());
    }

    @Test
    public void aFailureShowsTheMessageClearsLastPlatformAndItsOkCancelsTheLogin() {
        LoginFragment login = open();
        // The listener must receive this source after OK is pressed.
        login.loginSource = "cart";
        String[] cancelled = {null};
        // The listener records the source it is given on cancel.
        SessionManager.getInstance().loginListener = source -> cancelled[0] = source;
        SessionManager.getInstance().lastPlatform = "line";
        ThirdPartyLoginManager.getInstance().loginCallback.onLoginFailed(code("login failed"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("login failed", shadowOf(dialog).getMessage());
        // A failure clears lastPlatform to the empty string at once, before OK is pressed.
        assertEquals("", SessionManager.getInstance().lastPlatform);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so that the listener runs if its call was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cart", cancelled[0]);
    }

    @Test
    public void aReceivedTokenIsDecodedIntoTheSessionAndASuccessLogsInWithItsTokenAsGiven() {
        LoginFragment login = open();
        LoginThirdPartyReturnCode code = code("");
        code.Data = new LoginThirdPartyReturnCode.TokenData();
        // The token is URL-encoded, and %2B decodes to +. onTokenReceived stores the decoded a+b,
        // while onLoginSuccess stores the token as given, so the order of the two calls decides
        // which form the session ends with.
        code.Data.Token = "a%2Bb";
        ThirdPartyLoginManager.getInstance().loginCallback.onTokenReceived(code);
        assertEquals("a+b", SessionManager.getInstance().session.getAuthCode());
        ThirdPartyLoginManager.getInstance().loginCallback.onLoginSuccess(code);
        assertEquals("a%2Bb", SessionManager.getInstance().session.getAuthCode());
        // A successful login also sets MainActivity.loginTime to a value above 0.
        assertTrue(((MainActivity) login.getActivity()).loginTime > 0);
    }

    @Test
    public void anErrorKeepsLastPlatformAndItsOkShowsTheResendChecksumItemThenAsksToConfirm() {
        LoginFragment login = open();
        SessionManager.getInstance().lastPlatform = "line";
        ThirdPartyLoginManager.getInstance().loginCallback.onLoginError(code("try again"));
        // Unlike a failure, an error leaves lastPlatform as it was.
        assertEquals("line", SessionManager.getInstance().lastPlatform);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One second of idle time lets the delayed work run before the resend checksum item is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = login.getView().findViewById(R.id.login_item);
        assertEquals(View.VISIBLE, item.getVisibility());
        // The item's background marks it as the resend checksum button, and a new dialog shows the
        // resend message to confirm.
        assertEquals(R.drawable.bg_login_resend_checksum_btn, shadowOf(item.getBackground()).getCreatedFromResId());
        assertEquals(login.getString(R.string.login_resend_checksum_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aConnectionErrorHidesTheLoadingViewAndToastsOnlyForTheHandlersOwnRequests() {
        // Stopping the server first makes every startup request fail with a connection error.
        server.stop();
        LoginFragment login = open();
        LoadingDialog loading = (LoadingDialog) login.requestHandler.loadingView;
        assertFalse(loading.isShowing());
        // Those failures hide the loading dialog and toast the network error.
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        loading.show();
        // Request 999 is not one the handler sent: the dialog still hides, but the toast count
        // must not change.
        login.requestHandler.onRequestConnectionError(new Request(999), 500);
        assertFalse(loading.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theDeviceTokenGoesWithDomain1556WithASessionAndMinus1Without() {
        // The push token is stored under this preferences key before either open.
        new AppSettings().preferences.edit().putString("com.torlanix.gcm.token", "push-1").commit();
        // The first open runs without a session and the second with an access token; their tokens
        // are stored in call order.
        SessionManager.getInstance().session = null;
        open();
        SessionStore session = new SessionStore();
        session.setAccessToken("auth-9");
        SessionManager.getInstance().session = session;
        open();
        List<JsonObject> tokens = server.stored("memberTokens");
        // Without a session, domainId is -1 and authCode is empty; with one, domainId is 1556,
        // authCode is the access token and token is the stored push token.
        assertEquals("-1", tokens.get(0).get("domainId").getAsString());
        assertEquals("", tokens.get(0).get("authCode").getAsString());
        assertEquals("1556", tokens.get(1).get("domainId").getAsString());
        assertEquals("auth-9", tokens.get(1).get("authCode").getAsString());
        assertEquals("push-1", tokens.get(1).get("token").getAsString());
    }
}
