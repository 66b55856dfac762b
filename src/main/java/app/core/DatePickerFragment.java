/*
 * Shows a date picker dialog and writes the confirmed date into dateText as year-month-day.
 * newInstance stores a starting date with a one-based month in the fragment arguments.
 * onCreateDialog turns that month back into the zero-based form used by Calendar and
 * DatePickerDialog, and uses today's date for any missing value. dateText must be assigned before
 * the user confirms a date.
 */
package app.core;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 選擇日期的對話框，選好的日期會寫入dateText
 */
public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static String                                        yearArgKey   = "datepickerfragment.bundle.year";
    private static String                                        monthArgKey  = "datepickerfragment.bundle.month";
    private static String                                        dayArgKey    = "datepickerfragment.bundle.day";

    /**
     * 初始化DatePickerFragment ，並指定初始的時間
     */
    public static DatePickerFragment newInstance(int year, int month, int day) {
        DatePickerFragment f = new DatePickerFragment();

        // Arguments are stored only when all three parts are nonzero. If any part is 0, none is
        // stored and the dialog opens on today's date.
        if (year != 0 && month != 0 && day != 0) {
            Bundle args = new Bundle();
            args.putInt(yearArgKey, year);
            args.putInt(monthArgKey, month);
            args.putInt(dayArgKey, day);
            f.setArguments(args);
        }
        return f;
    }

    public EditText                                              dateText;
    // EditText for date input by user
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (this.getArguments() != null) {
            year = this.getArguments().containsKey(yearArgKey) ? this.getArguments().getInt(yearArgKey) : year;
            // The stored month is one-based, so 3 becomes 2, the zero-based index the dialog
            // expects.
            month = this.getArguments().containsKey(monthArgKey) ? this.getArguments().getInt(monthArgKey) - 1 : month;
            day = this.getArguments().containsKey(dayArgKey) ? this.getArguments().getInt(dayArgKey) : day;
        }

        // Create a new instance of DatePickerDialog and return it
        ContextWrapper context = this.getActivity();

        /**
         * Samsung devices on Android 5.x (API 21-22) use the Holo light dialog theme.
         */
        boolean needHoloTheme = Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

        // On the matching devices the activity is wrapped in a Holo light dialog theme; everywhere
        // else the activity is used unchanged.
        if (needHoloTheme) {
            context = new ContextThemeWrapper(this.getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // The fragment is passed twice: once as the owner the wrapper keeps, and once as the
        // OnDateSetListener that receives onDateSet.
        return new DatePickerDialogWrapper(this, context, this, year, month, day);
    }

    /**
     * The month arrives zero-based, hence the +1. Parts are not zero-padded, so month index 0 and
     * day 7 give "1" and "7".
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // 輸出日期格式：年-月-日
        dateText.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
    }
}
