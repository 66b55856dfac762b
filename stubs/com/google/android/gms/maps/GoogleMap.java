// Stand-in for Google Maps' map (play-services-maps, not served here; its renderer draws the map):
// keeps the info-window listeners it is given, which the renderer calls when the user taps or
// closes a marker's info window.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public OnInfoWindowClickListener infoWindowClickListener;
    public OnInfoWindowCloseListener infoWindowCloseListener;

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }
}
