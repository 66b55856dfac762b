/*
 * Wraps LocationManager for a single callback. start picks the best enabled provider and, if
 * fine-location permission is granted, registers this object for updates; otherwise it reports at
 * once that location is unavailable. Each fix is forwarded to the callback, and a disabled
 * provider also reports unavailability. The manager keeps this listener until stopUpdates removes
 * it.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Asks the platform for location updates from the best enabled provider and hands them on.
 */
final class LocationFetcher implements LocationListener {

    interface Callback {
        void onLocationUnavailable();

        void onLocationChanged(Location location);
    }

    private final Context context;
    private final LocationManager manager;
    private final Callback callback;

    LocationFetcher(Context context, Callback callback) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callback = callback;
    }

    /** Starts updates, or tells the callback at once when no permitted provider is on. */
    void start() {
        // Passing true limits the choice to enabled providers. A null result means none is on.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationUnavailable();
            return;
        }
        // A minimum time and distance of zero ask for every update the provider gives.
        manager.requestLocationUpdates(provider, 0, 0, this);
    }

    void stopUpdates() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        callback.onLocationUnavailable();
    }
}
