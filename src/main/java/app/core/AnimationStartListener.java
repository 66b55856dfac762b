/*
 * Sets the host's animating flag when an animation starts; the end listener clears the flag again,
 * so it marks a running animation.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationStartListener extends AnimatorListenerAdapter {
    private RewardAnimationHost host;

    AnimationStartListener(RewardAnimationHost activity) {
        host = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        host.animating = true;
    }
}
