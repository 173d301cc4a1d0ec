/*
 * Every method builds a new DecimalFormat, so no format instance is shared between calls.
 */
package helpers;

import java.text.DecimalFormat;

/**
 * Prices and rates for display, in the device's default locale: grouped, with two to four
 * decimals, e.g. 1234.5 shows "1,234.50" and 0.88888 shows "0.8889".
 */
public class NumberFormatter {

    public static String format(double value) {
        return new DecimalFormat("#,##0.00##").format(value);
    }

    public static String formatValue(float value) {
        // The float is widened to double first; 0.1f widens to 0.10000000149 and still shows
        // "0.10".
        return format(value);
    }

    public static String formatWithPattern(String pattern, float value) {
        return new DecimalFormat(pattern).format(value);
    }
}
