package app.core;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * Image URLs on the shop's CDN, the image cache, and short messages and dialogs.
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /** A scheme-relative URL (//host/path): a path is taken as one on the CDN. */
    public static String resolve(String url) {
        if (url.startsWith("//")) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            return url.substring(scheme + 1);
        }
        return "//" + MainApplication.getServerConfig().cdnServer + (url.startsWith("/") ? "" : "/") + url;
    }

    /** Forgets the loaded images. */
    public static void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }

    public static void showMessage(Activity activity, String message) {
        ToastHelper.showToast(message, activity);
    }

    public static void showDialog(FragmentActivity activity, String title, String message, boolean cancelable) {
        MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(activity);
        builder.title = title;
        builder.message = message;
        builder.positiveText = activity.getString(R.string.dialog_ok);
        builder.cancelable = cancelable;
        builder.show();
    }
}
