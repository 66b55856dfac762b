package app.core;

import android.content.Context;
import android.location.Location;

/**
 * Finds the device's place once, for a screen that lists stores near the user; with
 * ignoreLocation set, the fix is not kept.
 */
class LocationHost {

    final LocationFetcher locationFetcher;
    boolean ignoreLocation;
    Location location;
    boolean locationReady;

    LocationHost(Context context) {
        locationFetcher = new LocationFetcher(context, new LocationUpdateListener(this));
    }

    void locate() {
        locationFetcher.start();
    }

    /** Called with every fix, kept or not; a screen that waits for the fix overrides it. */
    void onLocationReceived(Location location) {
    }

    static void updateLocation(LocationHost host, Location location) {
        host.location = location;
    }

    static void setLocationReady(LocationHost host, boolean ready) {
        host.locationReady = ready;
    }
}
