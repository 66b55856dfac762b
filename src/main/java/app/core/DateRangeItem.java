package app.core;

import android.widget.TextView;

/**
 * The reward card's header: the collecting period and the exchange period.
 */
final class DateRangeItem extends ListItem {
    private final String validRange;
    private final String exchangeRange;

    DateRangeItem(String validRange, String exchangeRange) {
        this.validRange = validRange;
        this.exchangeRange = exchangeRange;
    }

    @Override
    void bind(TextView view) {
        view.setText(view.getContext().getString(R.string.reward_point_ranges, validRange, exchangeRange));
    }
}
