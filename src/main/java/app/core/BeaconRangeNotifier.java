package app.core;

import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import java.util.Collection;

/**
 * Hands each range result of the beacon wizard to a BeaconMatchTask on the main thread.
 */
final class BeaconRangeNotifier implements RangeNotifier {

    final BeaconFragment fragment;

    BeaconRangeNotifier(BeaconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        new Handler(Looper.getMainLooper()).post(new BeaconMatchTask(this, beacons));
    }
}
