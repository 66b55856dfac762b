/*
 * Static helpers that start platform intents to share text three ways: through a URI built from
 * the app_store_line string resource, by SMS, or by email. A further helper builds a referral URL
 * from a shop URL and a referral id. Instances only carry a map marker together with its location
 * list.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareHelper {

    public Marker marker;
    public LocationListDataList locationList;

    public ShareHelper() {
    }

    public ShareHelper(Marker marker, LocationListDataList locationList) {
        this.marker = marker;
        this.locationList = locationList;
    }

    public static void shareToLine(Activity activity, String uri) {
        String returnUri = uri;
        try {
            // Encodes spaces as '+' and reserved characters as %XX before the text is appended to
            // the resource prefix; for example, "a b&c" becomes "a+b%26c".
            returnUri = URLEncoder.encode(uri, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // keep the unencoded text
        }

        Uri exceptedUri = Uri.parse(activity.getString(
            R.string.app_store_line) + returnUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, exceptedUri);
        activity.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void shareBySms(Activity activity, String text) {
        final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // From KitKat on, a plain-text ACTION_SEND is sent to the default SMS app when one is set,
        // and otherwise any app accepting plain text may take it. Earlier versions use the SMS
        // content type with the "sms_body" extra.
        if (isKitKatOrLater) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
            }
            activity.startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("sms_body", text);
            activity.startActivity(sendIntent);
        }
    }

    public static void shareByEmail(Activity activity, String subject,
            String text, String title) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // An empty recipient array leaves the To field blank. The message/rfc822 type makes the
        // chooser offer only apps that declare that type.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[0]);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        emailIntent.setType("message/rfc822");

        activity.startActivity(Intent.createChooser(emailIntent, title));
    }

    /**
     * -- Built url with ref_id --
     */
    public static String buildRefUrl(String shopUrl, int refId) {
        // The first slot takes shopUrl and the second takes refId; for example, shopUrl "abc" with
        // refId 7 gives the path ref/1556/abc/7 after the host.
        String aliasDomain = "ref/1556/%s/%d";
        // Uses the official shop host only when its key exists and the host is non-empty.
        // Otherwise it uses the host from CookieDomains.
        if (ConfigLookup.containsOfficialShopUrlKey() && !ConfigLookup.getOfficialShopUrlHost().isEmpty()) {
            return String.format("http://" + ConfigLookup.getOfficialShopUrlHost() + "/" + aliasDomain, shopUrl, refId);
        } else {
        return String.format("http://" + CookieDomains.getDomain()+ "/" + aliasDomain, shopUrl, refId);
            }
        }

    public Marker getMarker() {
        return marker;
    }

    public LocationListDataList getLocationList() {
        return locationList;
    }


    /**
     * Copies the marker's current coordinates into a new LatLng, so marker must be non-null.
     */
    public LatLng getPosition() {
        return new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
    }
}
