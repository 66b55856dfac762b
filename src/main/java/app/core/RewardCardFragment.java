/*
 * Hosts RewardPointFragment as a child fragment and, as RewardParentCallback, forwards refresh to
 * the child's loadRewardData.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The reward card page: holds the RewardPointFragment in its container and reloads it on refresh.
 */
public class RewardCardFragment extends Fragment implements RewardParentCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_card, container, false);
        // After recreation the child fragment manager restores the child itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.reward_card_container, new RewardPointFragment()).commit();
        }
        return view;
    }

    /**
     * Looks the child up by container id on each call instead of holding a reference that
     * recreation would leave stale.
     */
    @Override
    public void refresh() {
        ((RewardPointFragment) getChildFragmentManager().findFragmentById(R.id.reward_card_container)).loadRewardData();
    }
}
