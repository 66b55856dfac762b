/*
 * Callers fill the public fields for target, action, extras and animations before start, which
 * launches the activity and then sets its transition.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Starts an activity with an action, extras and enter and exit animations.
 */
public final class RouterIntentBuilder {

    public Class targetClass;
    public String action;
    public int enterAnim;
    public int exitAnim;
    public Bundle extras;

    public void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, targetClass).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // This must follow startActivity to take effect for this launch.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
