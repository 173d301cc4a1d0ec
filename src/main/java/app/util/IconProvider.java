/*
 * Builds Category objects from the parallel code and name arrays and resolves currency icons.
 * Every code maps to the same drawable, so getIcon ignores its code. formatPair rewrites a pair
 * list such as NewsQueryHelper's symbols around a new base.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.norvelio.metalcharts.R;

import java.util.ArrayList;

import app.model.Category;

/**
 * Currency icons and the list of currencies, with a helper that rebuilds the stored pairs around
 * a new base.
 */
public class IconProvider {

    private final Context context;

    public IconProvider(Context context) {
        this.context = context;
    }

    public static int getIcon(Context context, String code) {
        return R.drawable.ic_currency;
    }

    public Drawable getIcon(String code) {
        return AppCompatResources.getDrawable(context, getIcon(context, code));
    }

    /**
     * Codes and names come from two parallel arrays, so each Category's index is the same in
     * both.
     */
    public ArrayList<Category> getCurrencies() {
        String[] codes = context.getResources().getStringArray(R.array.currency_codes);
        String[] names = context.getResources().getStringArray(R.array.currency_names);
        ArrayList<Category> currencies = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            // If the names array is shorter than the codes array, this throws
            // ArrayIndexOutOfBoundsException.
            currencies.add(new Category(codes[i], names[i], getIcon(context, codes[i])));
        }
        return currencies;
    }

    /**
     * Puts newBase in front of each quote of "BBBQQQ=X,...". A quote equal to the new base takes
     * the old base instead: "USDEUR=X,USDGBP=X" with EUR gives "EURUSD=X,EURGBP=X".
     */
    public static String formatPair(String symbols, String newBase) {
        // The base of the first pair is taken as the old base for every pair, and the string must
        // be at least three characters long.
        String oldBase = symbols.substring(0, 3);
        StringBuilder builder = new StringBuilder();
        for (String pair : symbols.split(",")) {
            // Each pair must be at least six characters long; characters 3 to 5 are the quote
            // currency, and the "=X" suffix is dropped here and added back below.
            String quote = pair.substring(3, 6);
            // The swap keeps a pair like EUREUR from forming; a quote that differs from newBase
            // stays as it is, so "USDJPY=X" with GBP gives "GBPJPY=X".
            if (quote.equals(newBase)) {
                quote = oldBase;
            }
            // A comma goes only between pairs, never at the start.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(newBase).append(quote).append("=X");
        }
        return builder.toString();
    }
}
