/*
 * Builds the date from the current moment in the device's zone and writes it with Locale.US so the
 * digits stay ASCII.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The first day of a history range, as the feed's "yyyy-MM-dd": today less an amount of "days" or
 * "months".
 */
public class DateFormatter {

    public static String format(int amount, String unit) {
        Calendar calendar = Calendar.getInstance();
        // Any unit other than "days" counts months.
        calendar.add(unit.equals("days") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, -amount);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
