/*
 * Looks up a unit name in one resource array and scales a per-ounce price by the grams at the same
 * index of a second, parallel array. Both arrays must keep the same length and order.
 */
package app.data;

import android.content.Context;

import com.norvelio.metalcharts.R;

/**
 * Converts a price per troy ounce into a price per unit of the unit spinner.
 */
public class PriceCalculator {

    /**
     * Grams in one troy ounce; dividing by it turns a per-ounce price into a per-gram one.
     */
    private static final double GRAMS_PER_OUNCE = 31.1034768;

    private final String[] units;
    private final String[] unitGrams;

    public PriceCalculator(Context context) {
        units = context.getResources().getStringArray(R.array.spinner_currency_array);
        unitGrams = context.getResources().getStringArray(R.array.spinner_currency_grams);
    }

    /**
     * For example 2000 per ounce is about 64.30 per gram. An unknown unit throws
     * NumberFormatException.
     */
    public double convert(double price, String unit) {
        for (int i = 0; i < units.length; i++) {
            if (units[i].equals(unit)) {
                // With 2000 per ounce and a unit of 1000 g this gives 2000 × 1000 / 31.1034768 ≈
                // 64301.5.
                return price * Double.parseDouble(unitGrams[i]) / GRAMS_PER_OUNCE;
            }
        }
        throw new NumberFormatException("Unknown unit " + unit);
    }
}
