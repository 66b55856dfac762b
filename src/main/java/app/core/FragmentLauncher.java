/*
 * Collects a target fragment and its arguments through public fields, then start picks one of two
 * paths depending on whether containerId is set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows a fragment: in a container of the given activity when containerId is set, otherwise in a
 * new FragmentHostActivity that builds the fragment from its class and arguments.
 */
public final class FragmentLauncher {

    public int containerId;
    public Fragment fragment;
    public Class fragmentClass;
    public Bundle arguments;

    public static FragmentLauncher create() {
        return new FragmentLauncher();
    }

    public static FragmentLauncher of(Class fragmentClass) {
        FragmentLauncher launcher = new FragmentLauncher();
        launcher.fragmentClass = fragmentClass;
        return launcher;
    }

    public void start(Context context) {
        if (containerId != 0) {
            // Either fragment or fragmentClass must be set, and a given instance wins over
            // fragmentClass and arguments. This path casts the context to FragmentActivity, so it
            // needs one.
            Fragment shown = fragment != null ? fragment : Fragment.instantiate(context, fragmentClass.getName(), arguments);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(containerId, shown).commit();
            return;
        }
        Intent intent = new Intent(context, FragmentHostActivity.class);
        // Only the instance's class and arguments reach the new activity, which builds a fresh
        // fragment. Any other state set on the instance is lost.
        intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, (fragment != null ? fragment.getClass() : fragmentClass).getName());
        intent.putExtra(FragmentHostActivity.EXTRA_ARGUMENTS, fragment != null ? fragment.getArguments() : arguments);
        if (!(context instanceof FragmentActivity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
