/*
 * Maps commodity symbols to ids, string resources and icons. The static block fills CODES with the
 * energy symbols and then the metal symbols, so a symbol's list position gives its id, and TITLES
 * must list the titles in that same order. All lookups go through getIndex or subtract 100 from an
 * id to index TITLES.
 */
package utils;

import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.core.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.time.TimeProvider;

/**
 * Titles, categories and icons of the quoted commodities. A commodity's id is 100 plus its place
 * in the list: the energy symbols take 100-104, the metals follow.
 */
public class EnergyTitleResolver {

    private static final List<String> CODES = new ArrayList<>();

    static {
        Collections.addAll(CODES, TimeProvider.getCommoditySymbols());
        Collections.addAll(CODES, TimeProvider.getMetalSymbols());
    }

    private static final int[] TITLES = {
            R.string.title_crude_oil,
            R.string.title_brent_oil,
            R.string.title_natural_gas,
            R.string.title_heating_oil,
            R.string.title_gasoline,
            R.string.title_gold,
            R.string.title_silver,
            R.string.title_platinum,
            R.string.title_palladium
    };

    public static int getIndex(String code) {
        // Five energy symbols put the first metal at 105, which reads TITLES[5], the gold title.
        return 100 + CODES.indexOf(code);
    }

    public static int getTitleRes(int commodityId) {
        return TITLES[commodityId - 100];
    }

    public static int getTitleRes(String code) {
        return getTitleRes(getIndex(code));
    }

    public static String resolveTitle(String symbol) {
        // Uses the application context, so no activity is needed to resolve the title.
        return App.Companion.getAppContext().getString(getTitleRes(symbol));
    }

    private static boolean isEnergy(String code) {
        return getIndex(code) < 100 + TimeProvider.getCommoditySymbols().length;
    }

    public static int getCategoryRes(String code) {
        return isEnergy(code) ? R.string.category_energy : R.string.category_metal;
    }

    public static int getIconRes(String code) {
        return isEnergy(code) ? R.drawable.ic_energy : R.drawable.ic_metal;
    }
}
