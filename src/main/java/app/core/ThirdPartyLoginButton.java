package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The third-party login app's face on the login button: the server's label.
 */
final class ThirdPartyLoginButton extends TextView {

    ThirdPartyLoginButton(Context context, String label) {
        super(context);
        setText(label);
        setGravity(Gravity.CENTER);
    }
}
