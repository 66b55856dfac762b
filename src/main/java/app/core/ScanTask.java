package app.core;

import java.util.TimerTask;

/**
 * One scan tick of the beacon wizard: counts it while the fragment is scanning.
 */
final class ScanTask extends TimerTask {

    private final BeaconFragment fragment;

    ScanTask(BeaconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isScanning) {
            BeaconFragment.countScanTick(fragment);
        }
    }
}
