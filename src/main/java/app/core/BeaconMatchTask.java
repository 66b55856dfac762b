/*
 * Runnable that checks one batch of ranged beacons for the first whose uppercased id1 equals a
 * fixed UUID string and whose distance BeaconUtils maps to Immediate or Near. For that beacon it
 * sends a request built from the beacon's ids and the member code shown in the fragment, then
 * stops ranging and unbinds. One match therefore ends scanning, and an empty batch does nothing.
 */
package app.core;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

final class BeaconMatchTask implements Runnable
{

    private BeaconRangeNotifier notifier;
    private Collection beacons;

    BeaconMatchTask(final BeaconRangeNotifier notifier, final Collection beacons)
    {
        this.notifier = notifier;
        this.beacons = beacons;
    }


    @Override
    public final void run()
    {
        if (this.beacons.size() > 0)
        {
            for (Object _beacon : beacons) {
                Beacon beacon = (Beacon) _beacon;
                String uuid = String.valueOf(beacon.getId1()).toUpperCase();
                String major = String.valueOf(beacon.getId2());
                String minor = String.valueOf(beacon.getId3());
                String brand = String.valueOf(beacon.getId3());
                String memberCode = this.notifier.fragment.memberCodeView.getText().toString();
                if (uuid.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077") && (BeaconUtils.getProximity(beacon.getDistance()).equals(BeaconFragment.BeaconProximity.Immediate.name()) || BeaconUtils.getProximity(beacon.getDistance()).equals(BeaconFragment.BeaconProximity.Near.name()))) {
                    this.notifier.fragment.sendRequest(UrlRouter.buildBeaconRequest(uuid, major, minor, brand, memberCode, "BindMember", 0, 0));
                    BeaconFragment.stopRangingAndUnbind(this.notifier.fragment);
                    break;
                }
            }
        }
    }
}
