/*
 * When a map marker's info window closes, hides the holder's custom info window view and stops it
 * from taking clicks; INVISIBLE keeps its layout space, unlike GONE.
 */
package app.core;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MapInfoWindowCloseListener implements GoogleMap.OnInfoWindowCloseListener {

	private MapHolder holder;

	MapInfoWindowCloseListener(MapHolder mapHolder) {
		this.holder = mapHolder;
	}

	@Override
	public final void onInfoWindowClose(Marker marker) {
		this.holder.infoWindowView.setVisibility(View.INVISIBLE);
		this.holder.infoWindowView.setClickable(false);
	}
}
