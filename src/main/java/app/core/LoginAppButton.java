package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The login screen's login button: it shows the view of the login app it is set to.
 */
public class LoginAppButton extends FrameLayout {

    public LoginAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginAppMode(View mode) {
        removeAllViews();
        addView(mode);
    }
}
