/*
 * For a tapped store marker, shows a dialog that offers share targets and directions. show stores
 * the position's intent builder and share text in this presenter's fields, and the dialog's click
 * listeners are given this presenter. Each call to show replaces the previous marker's values.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Offers, for a tapped store, the way there or sharing its place by LINE, SMS or e-mail.
 */
final class MapInfoPresenter {

    final Activity activity;
    IntentProvider intentProvider;
    String shareText;

    MapInfoPresenter(Activity activity) {
        this.activity = activity;
    }

    void show(Marker marker) {
        LatLng position = new ShareHelper(marker, null).getPosition();
        intentProvider = new IntentProvider(position);
        shareText = activity.getString(R.string.map_share_text, position.latitude, position.longitude);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.map_store_title)
                .setItems(R.array.map_share_targets, new ShareTargetClickListener(this))
                .setPositiveButton(R.string.map_navigate, new DialogClickListener(this))
                .show();
    }

    /** Builds the intent that shows the way to a position. */
    static final class IntentProvider {
        private final LatLng position;

        IntentProvider(LatLng position) {
            this.position = position;
        }

        Intent createIntent() {
            // The same coordinates go into both the geo point and the query. For example,
            // 25.03,121.56 gives geo:25.03,121.56?q=25.03,121.56.
            String place = position.latitude + "," + position.longitude;
            return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place));
        }
    }
}
