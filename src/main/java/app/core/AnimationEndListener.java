/*
 * When an animation ends, clears the host's animating flag and then finishes the host, so the host
 * closes only after its animation has run to the end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    private RewardAnimationHost activity;

    AnimationEndListener(RewardAnimationHost host) {
        activity = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animating = false;
        activity.finish();
    }
}
