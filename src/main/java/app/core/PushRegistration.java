package app.core;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torlanix.event.GCMFailEvent;
import com.torlanix.event.GCMRegEvent;

import java.io.IOException;

/**
 * Gets a push token and posts it on the default bus: type 0 registers a new device, type 1
 * updates the token of the device the server already knows (its guid is stored).
 */
final class PushRegistration implements Runnable {

    private final Context context;

    PushRegistration(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        int type = new AppSettings().preferences.contains("com.torlanix.app.guid") ? 1 : 0;
        try {
            String token = GoogleCloudMessaging.getInstance(context).register(context.getString(R.string.gcm_sender_id));
            EventBusManager.getDefault().post(new GCMRegEvent(token, type));
        } catch (IOException e) {
            EventBusManager.getDefault().post(new GCMFailEvent(type));
        }
    }
}
