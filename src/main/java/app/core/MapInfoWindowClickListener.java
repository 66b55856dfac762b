package app.core;

import android.os.Message;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

	private MapHolder owner;

	MapInfoWindowClickListener(MapHolder mapHolder) {
		this.owner = mapHolder;
	}

	@Override
	public final void onInfoWindowClick(Marker marker) {
		// Clicks are handled only in list mode. The marker is passed as a pooled Message through
		// getHandler.
		if (owner.mode == MapHolder.ViewMode.SHOP_TYPE_LIST) {
			Message msg = Message.obtain();
			msg.obj = marker;
			MapHolder.getHandler(owner).sendMessage(msg);
			return;
		}
	}
}
