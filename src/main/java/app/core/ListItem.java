package app.core;

import android.widget.TextView;

/**
 * A row of the reward card's grid; it shows itself in the row's text view.
 */
abstract class ListItem {
    abstract void bind(TextView view);
}
