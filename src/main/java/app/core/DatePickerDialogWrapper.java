/*
 * Keeps a date picker dialog's title fixed to one constant string. Both the date-change callback
 * and every setTitle call replace any requested title with that string.
 */
package app.core;

import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.widget.DatePicker;

/**
 * DatePickerDialog，標題固定為「日期設定」。
 */
final class DatePickerDialogWrapper extends DatePickerDialog {

    private DatePickerFragment fragment;

    DatePickerDialogWrapper(
            DatePickerFragment fragment,
            ContextWrapper context,
            DatePickerFragment listener,
            int year,
            int month,
            int day) {
        super(context, listener, year, month, day);
        this.fragment = fragment;
    }


    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        // The title is reset after the base handler runs, so any title the base class sets for the
        // new date is replaced.
        super.onDateChanged(view, year, month, day);
        fragment.getResources();
        setTitle("\u65e5\u671f\u8a2d\u5b9a");
    }

    @Override
    public final void setTitle(CharSequence title) {
        fragment.getResources();
        super.setTitle("\u65e5\u671f\u8a2d\u5b9a");
    }
}
