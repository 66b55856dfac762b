/*
 * Robolectric tests of the launcher activity, started the way a push message starts it, with a
 * campaign code. It registers the device with the server, keeps the device's Guid and push token
 * in shared preferences, saves the code for ad tracking, and then starts MainActivity.
 * GoogleCloudMessaging.failure is static state that the tests set so that push registration
 * throws.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.core.MainActivity;
import app.core.ServerSupport;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageActivityTest {

    @Rule
    public final ServerSupport server = new ServerSupport();

    @After
    public void tearDown() {
        // The static field outlives the test instance, so it is cleared here; otherwise a failure
        // would carry over into the next test.
        GoogleCloudMessaging.failure = null;
    }

    private Intent launch() {
        // The extras mark the launch as coming from a push message and carry the code that is
        // expected in the AdTrackingHelper preferences.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomePageActivity.class)
                .putExtra("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                .putExtra("com.torlanix.welcomepageactivity.frcode", "spring-sale");
        WelcomePageActivity activity = Robolectric.buildActivity(WelcomePageActivity.class, intent).setup().get();
        // Registration runs off the main thread, so this waits until something has been started.
        // peek leaves the intent in place for the get below.
        ServerSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchRegistersTheDeviceRecordsTheSourceAndOpensMainActivity() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.stored("devices").size());
        String token = server.stored("devices").get(0).get("Token").getAsString();
        // Only the part before the first ':' is checked, because the rest of the token changes
        // between launches, as the last test shows.
        assertEquals("100000001556", token.split(":")[0]);
        Context app = RuntimeEnvironment.getApplication();
        // The Guid sent to the server is the same one kept in the app's shared preferences.
        assertEquals(server.stored("devices").get(0).get("Guid").getAsString(),
                app.getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null));
        assertEquals("spring-sale", app.getSharedPreferences("AdTrackingHelper", 0).getString("AdTrackingHelper.adtrackid", null));
    }

    @Test
    public void failedPushRegistrationStillRegistersWithAnEmptyTokenAndGoesOn() {
        // With the push library throwing an IOException, the device is still registered, its token
        // is empty, and MainActivity still opens.
        GoogleCloudMessaging.failure = new IOException("no service");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("", server.stored("devices").get(0).get("Token").getAsString());
    }

    @Test
    public void aKnownDeviceUpdatesItsTokenOnTheNextLaunch() {
        launch();
        String first = server.stored("devices").get(0).get("Token").getAsString();
        launch();
        // The second launch updates the one stored device and adds none; its new token differs
        // from the first and is also saved in preferences.
        assertEquals(1, server.stored("devices").size());
        String updated = server.stored("devices").get(0).get("Token").getAsString();
        assertNotEquals(first, updated);
        assertEquals(updated, RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", 0)
                .getString("com.torlanix.gcm.token", null));
    }
}
