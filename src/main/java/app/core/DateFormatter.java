package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writes a server date (yyyy-MM-dd, with or without a time after it) in the given pattern.
 */
final class DateFormatter {

    private DateFormatter() {
    }

    static String format(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
