/*
 * Turns stored date texts into the device's display form: reformat parses with a fixed English
 * pattern and writes with a locale-aware target format, returning the input unchanged when it does
 * not parse.
 */
package helpers;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display: quote times (ms), chart days ("yyyy-MM-dd") and RSS pubDates. A text that
 * does not parse is shown as it is.
 */
public class DateFormatter {

    /**
     * The time is in milliseconds since the epoch; DateUtils applies the device's locale and
     * 12/24-hour setting.
     */
    public static String format(Context context, long timestamp) {
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatForMarker(String date) {
        return reformat(date, "yyyy-MM-dd", DateFormat.getDateInstance(DateFormat.MEDIUM));
    }

    public static String formatForAxis(String date) {
        return reformat(date, "yyyy-MM-dd", new SimpleDateFormat("d MMM", Locale.getDefault()));
    }

    public static String formatDate(String pubDate) {
        return reformat(pubDate, "EEE, d MMM yyyy HH:mm:ss Z",
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT));
    }

    /**
     * Parsing with Locale.US lets English day and month names parse whatever the device locale.
     */
    private static String reformat(String text, String pattern, DateFormat target) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
            return target.format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
