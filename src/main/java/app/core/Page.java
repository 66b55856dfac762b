package app.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A screen of the app: a fragment class and its arguments, shown by the fragment launcher.
 */
public class Page {

    final Class fragmentClass;
    final Bundle arguments;

    public Page(Class fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public void open(FragmentActivity activity) {
        FragmentLauncher launcher = FragmentLauncher.of(fragmentClass);
        launcher.arguments = arguments;
        launcher.start(activity);
    }
}
