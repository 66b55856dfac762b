/*
 * Hosts a single fragment in a FrameLayout built in code. The fragment's class name and arguments
 * come from EXTRA_FRAGMENT and EXTRA_ARGUMENTS, which FragmentLauncher and ContentRedirectActivity
 * fill in.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Shows one fragment, named by class in the intent, with the arguments that came with it.
 */
public class FragmentHostActivity extends AppCompatActivity {

    static final String EXTRA_FRAGMENT = "com.torlanix.extra.fragment";
    static final String EXTRA_ARGUMENTS = "com.torlanix.extra.arguments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager put a restored fragment back into this container.
        container.setId(R.id.host_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself. Adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(R.id.host_container, fragment).commit();
        }
    }
}
