package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

/**
 * Counts the app's launches and, past the threshold and until the user rates or declines, asks
 * for a rating; each prompt starts the count again, so "later" asks after as many launches.
 */
final class PromptHost {

    static final long THRESHOLD = 10;

    private final FragmentActivity activity;

    PromptHost(FragmentActivity activity) {
        this.activity = activity;
    }

    void onLaunch() {
        SharedPreferences preferences = new AppSettings().preferences;
        SharedPreferences.Editor editor = preferences.edit();
        long launchCount = preferences.getLong("launchCount", 0) + 1;
        editor.putLong("launchCount", launchCount).commit();
        if (launchCount <= THRESHOLD || preferences.getBoolean("dontShowAgain", false)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new StartActivityOnClickListener(activity, editor))
                .setNeutralButton(R.string.rate_later, new ChainedClickListener(new EmptyClickListener(this)))
                .setNegativeButton(R.string.rate_never, new DontShowAgainListener(editor))
                .show();
        new ResetLaunchCountListener(editor).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
}
