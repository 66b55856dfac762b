package app.core;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * A tap on the third-party login button opens the auth page in the app's web view.
 */
final class ThirdPartyLoginClickListener implements View.OnClickListener {

    private final ThirdPartyLoginCallback callback;

    ThirdPartyLoginClickListener(ThirdPartyLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        new LinkPage(callback.owner.thirdPartyAuthUrl).open((FragmentActivity) callback.owner.context);
    }
}
