/*
 * Takes one location fix for a LocationHost: it stops further updates and hands the fix to the
 * host. Unless the host ignores locations, it also stores the fix and marks the location ready.
 */
package app.core;

import android.location.Location;

final class LocationUpdateListener implements LocationFetcher.Callback {
    private LocationHost owner;

    LocationUpdateListener(LocationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationUnavailable() {
    }

    @Override
    public void onLocationChanged(Location location) {
        LogUtils.log();
        owner.locationFetcher.stopUpdates();
        owner.onLocationReceived(location);
        if (!owner.ignoreLocation) {
            LocationHost.updateLocation(owner, location);
            LocationHost.setLocationReady(owner, true);
        }
    }
}
