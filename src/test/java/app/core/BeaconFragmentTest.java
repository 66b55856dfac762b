/*
 * Tests the beacon wizard fragment against the local server that the ServerSupport rule provides.
 * open builds the page's host activity and waits for the member code. range feeds one fake beacon
 * to the ranging notifier and idles the main looper. The tests then check the views, the server's
 * stored bindings and the latest dialog. host is set by open and destroyed after every test, so
 * each test must call open.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonNull;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.distance.ModelSpecificDistanceCalculator;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;


/** The beacon wizard, opened through its page; ranging is driven through the notifier that onBeaconServiceConnect sets. */
@RunWith(RobolectricTestRunner.class)
public class BeaconFragmentTest {

    /**
     * Every ranged beacon carries this UUID and major 1556; the tests vary only the minor and the
     * signal.
     */
    private static final String SHOP_UUID = "0b50238d-d3ef-4586-b3a0-12b31b3b3077";
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerSupport server = new ServerSupport();
    /**
     * Set by open; tearDown destroys it, so a test that never calls open gets a
     * NullPointerException there.
     */
    private ActivityController<FragmentHostActivity> host;

    @After
    public void tearDown() {
        host.destroy();
    }

    /** Opens the wizard through its page, with or without Bluetooth LE, once its member info is shown. */
    private BeaconFragment open(boolean bluetoothLe) {
        // An enabled adapter is always set as well, so the LE feature flag alone decides the
        // no-Bluetooth case.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetoothLe);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        FragmentActivity start = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is opened from a plain activity, and the intent it starts is replayed to build
        // FragmentHostActivity, which holds the fragment in R.id.host_container.
        MainApplication.getInstance().getCacheStore().getPage("https://shop/LocationWizard").open(start);
        host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        BeaconFragment fragment = (BeaconFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.host_container);
        // Waits for the member answer, so later asserts and range calls see filled views.
        ServerSupport.waitFor(() -> fragment.memberCodeView.getText().length() > 0);
        return fragment;
    }

    /** Lets the fragment's notifier receive one beacon of the shop's UUID at the given signal. */
    private static void range(BeaconFragment fragment, String minor, int rssi) {
        // Installs a distance calculator before the beacon is built, so the beacon can turn its
        // signal into a distance.
        Beacon.setDistanceCalculator(new ModelSpecificDistanceCalculator(RuntimeEnvironment.getApplication(), null));
        // txPower -59 is the expected signal at one metre. rssi -60 lies close to it and counts as
        // near in the success test, while -90 counts as far in farBeaconSendsNothing.
        Beacon beacon = new Beacon.Builder().setId1(SHOP_UUID).setId2("1556").setId3(minor).setTxPower(-59).setRssi(rssi).build();
        // Calls the notifier the fragment registered directly, with the fragment's own region, in
        // place of a real scan.
        BeaconManager.getInstanceForApplication(fragment.getActivity()).getRangingNotifier()
                .didRangeBeaconsInRegion(Collections.singletonList(beacon), fragment.region);
        // Idles so that work the notifier posts to the main thread runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(BeaconFragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the title of the most recent dialog; it throws if no dialog was shown.
     */
    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void nearShopBeaconBindsTheMemberAndShowsSuccessFromTheFifthTick() {
        BeaconFragment fragment = open(true);
        assertEquals("M15560001", fragment.memberCodeView.getText().toString());
        assertEquals("0912345678", ((TextView) fragment.getView().findViewById(R.id.beacon_cell_phone)).getText().toString());
        range(fragment, "1", -60);
        // Verification comes first; the server then holds a binding with the member code shown on
        // screen.
        ServerSupport.waitFor(() -> fragment.isBeaconVerified);
        assertEquals("M15560001", server.stored("beaconBindings").get(0).get("MemberCode").getAsString());
        // Right after verification the action button is still hidden; it shows only once scanCount
        // reaches five, together with the success image and without the progress view.
        assertFalse(shown(fragment, R.id.beacon_action_button));
        ServerSupport.waitFor(() -> shown(fragment, R.id.beacon_action_button));
        assertTrue(fragment.scanCount >= 5);
        assertTrue(shown(fragment, R.id.beacon_success_image));
        assertFalse(shown(fragment, R.id.beacon_progress));
        // Tapping the action button finishes the host activity.
        fragment.getView().findViewById(R.id.beacon_action_button).performClick();
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void farBeaconSendsNothing() {
        BeaconFragment fragment = open(true);
        range(fragment, "1", -90);
        // Checked on both the fragment and the server, so a request that was queued but not yet
        // sent would also fail the test.
        assertTrue(fragment.pendingRequests.isEmpty());
        assertTrue(server.stored("beaconBindings").isEmpty());
    }

    @Test
    public void anotherBeaconIsRefusedAndTheFifthTickShowsTheDisconnectDialog() {
        BeaconFragment fragment = open(true);
        // Minor 2, in place of the 1 used by the success test, is refused: the fail image shows,
        // nothing is stored, and the latest dialog is the disconnect one.
        range(fragment, "2", -60);
        ServerSupport.waitFor(() -> shown(fragment, R.id.beacon_fail_image));
        assertFalse(fragment.isBeaconVerified);
        assertTrue(server.stored("beaconBindings").isEmpty());
        assertEquals(app.getString(R.string.beacon_disconnect_title), dialogTitle());
    }

    @Test
    public void withoutBluetoothLeShowsFailAndItsDialog() {
        // With LE off no ranging is needed: the fail image and text show, the title is hidden, and
        // the Bluetooth dialog is the latest.
        BeaconFragment fragment = open(false);
        assertTrue(shown(fragment, R.id.beacon_fail_image));
        assertTrue(shown(fragment, R.id.beacon_fail_text));
        assertFalse(shown(fragment, R.id.beacon_title));
        assertEquals(app.getString(R.string.beacon_bluetooth_title), dialogTitle());
    }

    @Test
    public void memberWithoutPhoneShowsThePlaceholder() {
        // Setting the phone to JSON null in the server data before open makes the member answer
        // carry no phone; open(false) is enough because ranging plays no part.
        server.data.getAsJsonObject("locationWizardMember").add("MemberCellPhone", JsonNull.INSTANCE);
        BeaconFragment fragment = open(false);
        assertEquals(app.getString(R.string.beacon_no_phone),
                ((TextView) fragment.getView().findViewById(R.id.beacon_cell_phone)).getText().toString());
    }
}
