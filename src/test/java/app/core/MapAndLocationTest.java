/*
 * Tests MapHolder's info-window handling, the share ref URL, and LocationHost's one-shot location
 * fetch. GoogleMap and Marker are built directly. MapHolder is expected to store its listeners in
 * the map's public listener fields, which the tests call by hand. After each callback the main
 * looper is idled, then the latest dialog or started intent is read.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapAndLocationTest {

    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    private final GoogleMap map = new GoogleMap();
    /**
     * The marker's coordinates 25.5,121.5 are the values expected inside every opened URI.
     */
    private final Marker marker = new Marker(new LatLng(25.5, 121.5));

    /**
     * Fires the click listener MapHolder registered and runs the resulting main-thread work.
     * Returns the newest alert dialog, or null if none has been shown.
     */
    private AlertDialog tap() {
        map.infoWindowClickListener.onInfoWindowClick(marker);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches.
     */
    private String opened() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void aListModeTapOffersTheWayThereAndSharingByLine() {
        new MapHolder(activity, map, new View(activity), MapHolder.ViewMode.SHOP_TYPE_LIST);
        tap().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens a geo URI whose centre and query are both the marker's
        // coordinates.
        assertEquals("geo:25.5,121.5?q=25.5,121.5", opened());
        // A second tap gives a fresh dialog. Item 0 shares a percent-encoded maps URL carrying the
        // same coordinates inside a messaging URI.
        shadowOf(tap()).clickOnItem(0);
        assertEquals("line://msg/text/https%3A%2F%2Fmaps.google.com%2F%3Fq%3D25.5%2C121.5", opened());
    }

    @Test
    public void aDetailModeTapIsIgnoredAndClosingHidesTheWindow() {
        View window = new View(activity);
        // Made clickable first so the test can show that closing the window resets it.
        window.setClickable(true);
        new MapHolder(activity, map, window, MapHolder.ViewMode.SHOP_TYPE_DETAIL);
        // In detail mode a tap shows no dialog at all, so tap() returns null.
        assertNull(tap());
        map.infoWindowCloseListener.onInfoWindowClose(marker);
        assertEquals(View.INVISIBLE, window.getVisibility());
        assertFalse(window.isClickable());
    }

    @Test
    public void theRefUrlHasTheShopsRefPath() {
        // Only the path is compared, so the server host does not matter. Shop id 1556, campaign
        // "summer" and id 42 give /ref/1556/summer/42.
        assertEquals("/ref/1556/summer/42", Uri.parse(ShareHelper.buildRefUrl("summer", 42)).getPath());
    }

    @Test
    public void theFirstFixStopsUpdatesAndIsKeptUnlessIgnored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        LocationHost kept = new LocationHost(activity);
        LocationHost ignored = new LocationHost(activity);
        // Set before locate(), so this host still requests updates but must discard what it
        // receives.
        ignored.ignoreLocation = true;
        kept.locate();
        ignored.locate();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.5);
        // One fix goes to every registered listener.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // No listener remains after the first fix, so both hosts, including the ignoring one,
        // stopped updates.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        // The delta of 0 requires the exact latitude. The kept host stores the fix and marks
        // itself ready; the ignoring one keeps neither.
        assertEquals(25.5, kept.location.getLatitude(), 0);
        assertTrue(kept.locationReady);
        assertNull(ignored.location);
        assertFalse(ignored.locationReady);
    }
}
