/*
 * Screen that binds a member to a beacon. onCreate configures the application-wide BeaconManager
 * with a parser and a region whose ids are all null, which the beacon library treats as wildcards.
 * onCreateView sends member-info request 8000. onActivityCreated starts a one-second ScanTask
 * timer, or first asks the user to enable Bluetooth. onStart binds to the beacon service, and
 * onBeaconServiceConnect installs a BeaconRangeNotifier and starts ranging. A successful 8001
 * result sets isBeaconVerified, countScanTick turns it into a sticky LocationWizardConnectEvent,
 * and the event handler shows success or failure. Lifecycle and sliding-menu events clear or set
 * isScanning and reset scanCount, and onStop stops ranging and unbinds.
 */
package app.core;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.event.SlidingMenuCloseEvent;

import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

public class BeaconFragment extends BaseRequestFragment implements BeaconConsumer
{


    /**
     * Passed to setBackgroundBetweenScanPeriod in onCreate. That setter takes milliseconds, so
     * 5000 leaves five seconds between background scan cycles.
     */
    private final static long BACKGROUND_SCAN_PERIOD = 5000L;


    /**
     * Parsed once and shared by both rounded backgrounds built in onCreateView; "#FFFFFF" is
     * opaque white.
     */
    private final static int WHITE_COLOR = Color.parseColor("#FFFFFF");


    /**
     * Does the same teardown as onStop: it stops ranging in the fragment's region, then unbinds. A
     * RemoteException from stopping is only printed, so unbind still runs. It is static and
     * package-visible so BeaconMatchTask can end scanning after a match.
     */
    static void stopRangingAndUnbind(BeaconFragment fragment)
    {
        try
        {
            fragment.beaconManager.stopRangingBeaconsInRegion(fragment.region);
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }

        fragment.beaconManager.unbind(fragment);
    }


    // Counts one scan tick; from the fifth tick on, reports whether the beacon was verified.
    static void countScanTick(BeaconFragment fragment)
    {
        fragment.scanCount++;
        // Ticks 1 to 4 post nothing. From tick 5 on, every tick posts one event until scanCount is
        // reset, so ticks 5 and 6 each post once.
        if(fragment.scanCount >= 5)
        {
            if(fragment.isBeaconVerified)
            {
                // Posted sticky so a subscriber that registers later still receives it. The
                // LocationWizardConnectEvent handler removes it once handled.
                EventBusManager.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsConnect"));
                return;
            }

            EventBusManager.getDefault().postSticky(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
        }
    }


    /**
     * Hides the title and progress animation for every state. "success" then reveals the success
     * image and action button, and "fail" reveals the fail image and text. Any other string leaves
     * everything hidden, and nothing here hides the revealed views again.
     */
    private void showState(String state)
    {
        this.titleView.setVisibility(View.INVISIBLE);
        this.progressView.setVisibility(View.INVISIBLE);
        if(state.equals("success"))
        {
            this.successImageView.setVisibility(View.VISIBLE);
            this.actionButton.setVisibility(View.VISIBLE);
        }
        else if(state.equals("fail"))
        {
            this.failImageView.setVisibility(View.VISIBLE);
            this.failTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs before the view exists, so the manager, parser, scan gap and region are ready before
     * onStart calls bind and onBeaconServiceConnect starts ranging in this region.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.beaconManager = BeaconManager.getInstanceForApplication(this.getActivity().getApplication());
        this.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        this.beaconManager.setBackgroundBetweenScanPeriod(BACKGROUND_SCAN_PERIOD);
        this.region = new Region("myRangingUniqueId", null, null, null);
    }


    private GifMovieView progressView;
    private ScanTask scanTask;
    private Button actionButton;
    private ImageView failImageView;
    private AlertDialog disconnectDialog;
    /**
     * Package-visible so BeaconMatchTask can read the member code shown here when it builds its
     * request.
     */
    TextView memberCodeView;
    private TextView cellPhoneView;
    /**
     * Package-visible along with beaconManager so the static stopRangingAndUnbind can reach them.
     */
    Region region;
    private Timer scanTimer;
    private TextView titleView;
    BeaconManager beaconManager;
    private TextView failTextView;
    private ImageView successImageView;

    /**
     * Looks up and styles the views, then sends member-info request 8000 with memory caching on.
     * onRequestFinished fills the member code and phone fields from that result.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_beacon, container, false);
        this.memberCodeView = (TextView)view.findViewById(R.id.beacon_member_code);
        this.cellPhoneView = (TextView)view.findViewById(R.id.beacon_cell_phone);
        this.titleView = (TextView)view.findViewById(R.id.beacon_title);
        this.failTextView = (TextView)view.findViewById(R.id.beacon_fail_text);
        this.actionButton = (Button)view.findViewById(R.id.beacon_action_button);
        this.successImageView = (ImageView)view.findViewById(R.id.beacon_success_image);
        this.failImageView = (ImageView)view.findViewById(R.id.beacon_fail_image);
        this.progressView = (GifMovieView)view.findViewById(R.id.beacon_progress);
        ViewUtils.setButtonColors(this.actionButton, Color.BLACK, Color.BLACK);
        ViewUtils.setBackground(view.findViewById(R.id.beacon_background), R.id.beacon_background_layer, -7434610);
        // Each field gets its own drawable, as a drawable keeps the bounds of one view.
        RoundedDrawable drawable = new RoundedDrawable(WHITE_COLOR, 15.0F, 15.0F, 8.0F);
        RoundedDrawable phoneDrawable = new RoundedDrawable(WHITE_COLOR, 15.0F, 15.0F, 8.0F);
        // View.setBackground exists only from API 16 (Jelly Bean); older releases fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            this.memberCodeView.setBackground(drawable);
            this.cellPhoneView.setBackground(phoneDrawable);
        }
        else
        {
            this.memberCodeView.setBackgroundDrawable(drawable);
            this.cellPhoneView.setBackgroundDrawable(phoneDrawable);
        }

        // Type 8000 is the case onRequestFinished reads as member info.
        final Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        this.sendRequest(request);
        return view;
    }


    /**
     * Shows the loading indicator only while the fragment is attached. It then starts the scan
     * timer if Bluetooth is available, or asks the user to enable it with request code 0.
     */
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(this.isAdded())
        {
            LoadingHelper.show(this.context.getString(R.string.beacon_loading), this.context);
        }

        try
        {
            if(BeaconManager.getInstanceForApplication(this.getActivity()).checkAvailability())
            {
                this.scanTimer = new Timer();
                this.scanTask = new ScanTask(this);
                // Runs the task at once, then every 1000 ms on the Timer's own background thread.
                this.scanTimer.schedule(this.scanTask, 0L, 1000L);
            }
            else
            {
                this.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
            }
        }
        catch(RuntimeException e)
        {
            // checkAvailability can throw a RuntimeException when the device cannot scan for
            // beacons. That case lands here and shows the fail state plus a Bluetooth dialog that
            // an outside touch does not cancel.
            this.showState("fail");
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(this.getString(R.string.beacon_bluetooth_title)).setMessage(this.getString(R.string.beacon_bluetooth_message)).setPositiveButton(this.getString(R.string.dialog_ok), null).show().setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Builds a new Timer and ScanTask pair and schedules the task at once, then every second, as
     * onActivityCreated does.
     */
    private void startScanTimer()
    {
        this.scanTimer = new Timer();
        this.scanTask = new ScanTask(this);
        this.scanTimer.schedule(this.scanTask, 0L, 1000L);
    }
    /**
     * Runs for any request and result code, including a refused Bluetooth prompt. It re-sends the
     * member-info request, marks scanning on and starts the timer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        final Request request = new Request(8000);
        request.setMemoryCacheEnabled(true);
        this.sendRequest(request);
        this.isScanning = true;
        startScanTimer();    }

    /**
     * Package-visible flag. It is cleared on pause, on a menu-open event and when a connect event
     * arrives, and set whenever scanning should resume.
     */
    boolean isScanning;
    private boolean isConnected;
    /**
     * Incremented by countScanTick. onStart and the menu-close handler reset it to 0, so the
     * fifth-tick check starts over.
     */
    int scanCount;
    private boolean isSlidingMenuOpen;
    /**
     * Removes the sticky event first so it is not delivered again. On connect it shows success and
     * wires the action button. On disconnect it stops ranging, unbinds, shows failure and keeps
     * the dialog in disconnectDialog. A non-null disconnectDialog stops onStart and menu close
     * from resuming scanning.
     */
    public void onEventMainThread(LocationWizardConnectEvent event)
    {
        this.isScanning = false;
        EventBusManager.getDefault().removeStickyEvent(event);
        if(event.getCurrentStatus().equals("bluetoothIsConnect"))
        {
            this.isConnected = true;
            this.showState("success");
            // The action button gets its listener only here, so it has none before a connect
            // event.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        else if(event.getCurrentStatus().equals("bluetoothIsDisconnect"))
        {
            try
            {
                this.beaconManager.stopRangingBeaconsInRegion(this.region);
            }
            catch(RemoteException e)
            {
                e.printStackTrace();
            }

            this.beaconManager.unbind(this);
            this.showState("fail");
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            this.disconnectDialog = builder.setTitle(this.getString(R.string.beacon_disconnect_title)).setMessage(this.getString(R.string.beacon_disconnect_message)).setPositiveButton(this.getString(R.string.dialog_ok), null).show();
            this.disconnectDialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Any String event marks the menu as open. Only "onSlidingMenuOpened", while a timer exists,
     * also stops scanning.
     */
    public void onEventMainThread(String event)
    {
        this.isSlidingMenuOpen = true;
        if(event.equals("onSlidingMenuOpened") && this.scanTimer != null)
        {
            this.isScanning = false;
        }

    }

    /**
     * Resumes scanning from a zero count only when not connected and no disconnect dialog has been
     * shown.
     */
    public void onEventMainThread(SlidingMenuCloseEvent event)
    {
        this.isSlidingMenuOpen = false;
        if(!this.isConnected && this.disconnectDialog == null)
        {
            this.scanCount = 0;
            this.isScanning = true;
        }

    }

    /**
     * scanTask is always assigned together with scanTimer, so the one null check covers both
     * cancel calls.
     */
    public void onDestroy()
    {
        super.onDestroy();
        if(this.scanTimer != null)
        {
            this.scanTimer.cancel();
            this.scanTask.cancel();
        }

    }

    public void onStart()
    {
        super.onStart();
        EventBusManager.getDefault().register(this, true, 0);
        AnalyticsTracker.trackPage(this.getString(R.string.screen_location_wizard));
        AnalyticsTracker.flush();
        // Resumes only when a timer exists and none of menu open, disconnect dialog or connection
        // blocks it.
        if(this.scanTimer != null && !this.isSlidingMenuOpen && this.disconnectDialog == null && !this.isConnected)
        {
            this.scanCount = 0;
            this.isScanning = true;
        }

        // Binding leads to onBeaconServiceConnect, which installs the notifier and starts ranging.
        this.beaconManager.bind(this);
    }

    /**
     * Mirrors onStart: it stops event delivery, then stops ranging and unbinds. A RemoteException
     * is printed and unbind still runs.
     */
    public void onStop()
    {
        super.onStop();
        EventBusManager.getDefault().unregister(this);

        try
        {
            this.beaconManager.stopRangingBeaconsInRegion(this.region);
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }

        this.beaconManager.unbind(this);
    }

    public void onPause()
    {
        super.onPause();
        this.isScanning = false;
    }

    /**
     * Only the constant names are used: BeaconMatchTask compares BeaconUtils.getProximity results
     * with Immediate and Near through name().
     */
    static enum BeaconProximity
    {
        Unknown,
        Immediate,
        Near,
        Far;

    }

    /**
     * Set by a successful 8001 response and read by countScanTick from the fifth tick.
     */
    boolean isBeaconVerified = false;

    /**
     * Given to the action button once a connect event arrives.
     */
    private BeaconClickListener clickListener = new BeaconClickListener(this);

    /**
     * Ignores results for requests this fragment did not send, and results that arrive after
     * context is null. Removing the request first means a repeated delivery is ignored too.
     */
    public void onRequestFinished(Request request, Bundle resultData)
    {
        if(this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            if(this.context != null)
            {
                switch(request.getRequestType())
                {
                    case 8000:
                        LocationWizardMemberInfoRoot memberInfoRoot = (LocationWizardMemberInfoRoot)resultData.getParcelable("com.torlanix.extra.crmCoupon.memberInfo");
                        String memberCode;
                        // Any return code other than API0001 breaks out and leaves the member code
                        // and phone views untouched.
                        if(memberInfoRoot.getReturnCode().equals(ApiReturnCode.API0001.toString()))
                        {
                            memberCode = memberInfoRoot.getCrmMemberInfo().getMemberCode();
                            String cellPhone = memberInfoRoot.getCrmMemberInfo().getMemberCellPhone();
                            this.memberCodeView.setVisibility(View.VISIBLE);
                            this.cellPhoneView.setVisibility(View.VISIBLE);
                            this.memberCodeView.setText(memberCode);
                            // When no phone number is returned, the placeholder string is shown
                            // instead.
                            if(cellPhone == null)
                            {
                                this.cellPhoneView.setText(this.getString(R.string.beacon_no_phone));
                                return;
                            }

                            this.cellPhoneView.setText(cellPhone);
                            return;
                        }
                        break;

                    // A successful result here is the only place isBeaconVerified is set to true.
                    case 8001:
                        LocationWizardBeaconInfoRoot beaconInfoRoot =  (LocationWizardBeaconInfoRoot)resultData.getParcelable("com.torlanix.extra.locationwizard_beaconInfo");
                        // Any other return code leaves isBeaconVerified false, so countScanTick
                        // reports a disconnect.
                        if(beaconInfoRoot.getReturnCode().equals(ApiReturnCode.API0001.toString()))
                        {
                            this.isBeaconVerified = true;
                        }
                }

            }
        }
    }

    /**
     * The notifier is set before ranging starts, so range callbacks from the start go to
     * BeaconRangeNotifier. A RemoteException only prints, and then no ranging happens.
     */
    public void onBeaconServiceConnect()
    {
        this.beaconManager.setRangeNotifier(new BeaconRangeNotifier(this));

        try
        {
            this.beaconManager.startRangingBeaconsInRegion(this.region);
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * These three BeaconConsumer methods let the beacon library bind its service through the host
     * activity. getActivity() is null once the fragment is detached, so they need an attached
     * fragment.
     */
    public Context getApplicationContext()
    {
        return this.getActivity().getApplicationContext();
    }

    public void unbindService(ServiceConnection connection)
    {
        this.getActivity().unbindService(connection);
    }

    public boolean bindService(Intent intent, ServiceConnection connection, int flags)
    {
        return this.getActivity().bindService(intent, connection, flags);
    }
}
