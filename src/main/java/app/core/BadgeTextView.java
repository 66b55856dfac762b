package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small count shown on a button.
 */
public class BadgeTextView extends TextView {

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
