package app.core;

import android.view.View;

/**
 * The beacon wizard's action button after a confirmed connection: leaves the wizard.
 */
final class BeaconClickListener implements View.OnClickListener {

    private final BeaconFragment fragment;

    BeaconClickListener(BeaconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
