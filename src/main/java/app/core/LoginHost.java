package app.core;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * The login screen as the host of its login items: an item's button fades in, then the member
 * confirms the item's message. context is BaseRequestFragment's, null while detached.
 */
abstract class LoginHost extends BaseRequestFragment {

    void showItem(LoginItem item) {
        TextView button = (TextView) getView().findViewById(R.id.login_item);
        button.setBackgroundResource(item.getButtonLabelRes());
        if (item.getTitleRes() != 0) {
            button.setText(item.getTitleRes());
        }
        button.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(button, "alpha", 0f, 1f);
        animator.addListener(new LoginConfirmAnimatorListener(this, item.getMessage()));
        animator.start();
    }
}
