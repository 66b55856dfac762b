/*
 * Handles the notice result for the welcome screen. It posts a notice as a system notification
 * when one is given. Then, in either case, it records the notice as loaded and lets the welcome
 * screen try to move on.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.AppNotification;

import rx.functions.Action1;

/**
 * Shows the shop's notice as a notification when there is one, then marks the notice as loaded.
 */
public final class AppNotificationAction implements Action1<AppNotification> {

    private final WelcomePageActivity activity;

    public AppNotificationAction(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AppNotification notification) {
        if (notification != null) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification needs a channel; creating the shop channel again when
            // it already exists does nothing, so doing it on each call is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("shop", activity.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 1 makes a newer notice replace the one still shown.
            manager.notify(1, new NotificationCompat.Builder(activity, "shop")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(notification.Title)
                    .setContentText(notification.Message)
                    .build());
        }
        // These run for a null notice too, such as the one AppNotificationFunc passes on for an
        // empty message, so navigation never waits on a notice.
        WelcomePageActivity.setNotificationLoaded(activity, true);
        WelcomePageActivity.tryNavigate(activity);
    }
}
