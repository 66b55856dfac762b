package app.core;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * Intents that leave the app.
 */
final class LaunchIntents {

    private LaunchIntents() {
    }

    /** The app's page in the store. */
    static Intent createIntent(FragmentActivity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }
}
