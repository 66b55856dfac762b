package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The stores' map: in list mode a tap on a store's info window goes to the presenter, and a
 * closed info window hides its view.
 */
final class MapHolder {

    enum ViewMode {
        SHOP_TYPE_LIST, SHOP_TYPE_DETAIL
    }

    ViewMode mode;
    View infoWindowView;
    private final Handler handler;

    MapHolder(Activity activity, GoogleMap map, View infoWindowView, ViewMode mode) {
        this.mode = mode;
        this.infoWindowView = infoWindowView;
        handler = new MarkerHandler(new MapInfoPresenter(activity));
        map.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));
        map.setOnInfoWindowCloseListener(new MapInfoWindowCloseListener(this));
    }

    static Handler getHandler(MapHolder holder) {
        return holder.handler;
    }

    /** Hands each tapped marker to the presenter on the main thread. */
    private static final class MarkerHandler extends Handler {
        private final MapInfoPresenter presenter;

        MarkerHandler(MapInfoPresenter presenter) {
            super(Looper.getMainLooper());
            this.presenter = presenter;
        }

        @Override
        public void handleMessage(Message msg) {
            presenter.show((Marker) msg.obj);
        }
    }
}
