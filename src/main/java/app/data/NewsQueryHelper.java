/*
 * Wraps the default SharedPreferences with typed getters and setters, each bound to one key
 * constant and one default, so a read before any write returns that default. Every write opens its
 * own editor and calls apply(). apply() updates the in-memory values at once and saves to disk
 * later, so a getter called right after a setter already sees the new value. Setting several
 * values makes one edit each, not one batch.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store, one key for each value: the data mode (401 energy, 402 table), the
 * energy commodity (100-104), the currency pair list, the converter's last update and the onboarding flag.
 */
public class NewsQueryHelper {

    private static final String KEY_DATA_MODE = "data_mode";
    private static final String KEY_COMMODITY = "energy_commodity";
    private static final String KEY_SYMBOLS = "currency_symbols";
    private static final String KEY_CONVERTER_UPDATED = "converter_last_updated";
    private static final String KEY_ONBOARDING = "onboarding_needed";
    private static final String KEY_TABLE_UPDATED = "table_last_updated";
    private static final String KEY_USER_AGENT = "user_agent";
    private static final String KEY_CHART_MODE = "chart_mode";
    private static final String KEY_PERIOD = "chart_period";
    private static final String KEY_CURRENCY = "converter_currency";
    private static final String KEY_METAL = "converter_metal";
    private static final String KEY_XAU = "converter_xau";
    private static final String KEY_XAG = "converter_xag";
    private static final String KEY_XPT = "converter_xpt";
    private static final String KEY_XPD = "converter_xpd";
    /**
     * A prefix, not a full key: the widget id is appended, so widget 12 saves under
     * "widget_period_12" and each widget keeps its own value.
     */
    private static final String KEY_WIDGET_PERIOD = "widget_period_";

    /**
     * The default preferences of the context's package, so every instance reads and writes the
     * same store.
     */
    private final SharedPreferences prefs;

    public NewsQueryHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // Data mode: 401 shows the energy screen in the table tab, 402 the table.
    public int getDataMode() {
        // Default 402, so before any choice is saved the table tab shows the table.
        return prefs.getInt(KEY_DATA_MODE, 402);
    }

    public void setDataMode(int mode) {
        putInt(KEY_DATA_MODE, mode);
    }

    // Energy commodity 100-104, chosen in the main screen's spinner.
    public int getCommodityId() {
        // Default 100, the first energy commodity, until the spinner saves another id.
        return prefs.getInt(KEY_COMMODITY, 100);
    }

    public void setCommodityId(int commodityId) {
        putInt(KEY_COMMODITY, commodityId);
    }

    // Currency pairs, e.g. "USDEUR=X,USDGBP=X"; the first three letters are the base.
    public String getSymbols() {
        // Default is four pairs with base USD; IconProvider.formatPair relies on every pair
        // following that six-letter layout.
        return prefs.getString(KEY_SYMBOLS, "USDEUR=X,USDGBP=X,USDJPY=X,USDCHF=X");
    }

    public void setSymbols(String symbols) {
        putString(KEY_SYMBOLS, symbols);
    }

    // The converter's last update, shown with its stored prices.
    public String getConverterLastUpdated() {
        // Empty until the first successful update is saved, so callers must handle a blank date.
        return prefs.getString(KEY_CONVERTER_UPDATED, "");
    }

    public void setConverterLastUpdated(String date) {
        putString(KEY_CONVERTER_UPDATED, date);
    }

    // The table's and the currency list's last fetch, shared as the quote summary.
    public String getSummary() {
        // Reads the same key that setLastUpdated writes, despite the different names.
        return prefs.getString(KEY_TABLE_UPDATED, "");
    }

    public void setLastUpdated(String date) {
        putString(KEY_TABLE_UPDATED, date);
    }

    public boolean isOnboardingNeeded() {
        // Defaults to true, so onboarding shows on first run and keeps showing until
        // setOnboardingNeeded(false) is called.
        return prefs.getBoolean(KEY_ONBOARDING, true);
    }

    public void setOnboardingNeeded(boolean needed) {
        prefs.edit().putBoolean(KEY_ONBOARDING, needed).apply();
    }

    public String getUserAgent() {
        return prefs.getString(KEY_USER_AGENT, "");
    }

    public void setUserAgent(String userAgent) {
        putString(KEY_USER_AGENT, userAgent);
    }

    // Chart style: 190 newest first, 191 oldest first.
    public int getChartMode() {
        // Default 190, newest first.
        return prefs.getInt(KEY_CHART_MODE, 190);
    }

    public void setChartMode(int mode) {
        putInt(KEY_CHART_MODE, mode);
    }

    // History period 12-17.
    public int getPeriod() {
        // Default 12, the lowest of the 12-17 periods.
        return prefs.getInt(KEY_PERIOD, 12);
    }

    public void setPeriod(int period) {
        putInt(KEY_PERIOD, period);
    }

    public String getCurrency() {
        return prefs.getString(KEY_CURRENCY, "");
    }

    public void setCurrency(String currency) {
        putString(KEY_CURRENCY, currency);
    }

    public String getMetal() {
        // Default "USD" until a value is saved.
        return prefs.getString(KEY_METAL, "USD");
    }

    public void setMetal(String metal) {
        putString(KEY_METAL, metal);
    }

    public String getXau() {
        // Prices are kept as strings; the default "0" means no price has been saved yet, and the
        // same holds for the other three metals below.
        return prefs.getString(KEY_XAU, "0");
    }

    public void setXau(String price) {
        putString(KEY_XAU, price);
    }

    public String getXag() {
        return prefs.getString(KEY_XAG, "0");
    }

    public void setXag(String price) {
        putString(KEY_XAG, price);
    }

    public String getXpt() {
        return prefs.getString(KEY_XPT, "0");
    }

    public void setXpt(String price) {
        putString(KEY_XPT, price);
    }

    public String getXpd() {
        return prefs.getString(KEY_XPD, "0");
    }

    public void setXpd(String price) {
        putString(KEY_XPD, price);
    }

    public void saveWidgetPeriod(int widgetId, int seconds) {
        // Stored with the widget id appended to the prefix, so widgets never overwrite each
        // other's period.
        putInt(KEY_WIDGET_PERIOD + widgetId, seconds);
    }
}
