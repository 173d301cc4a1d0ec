/*
 * Returns a new array on each call, so a caller may change it without affecting others. An energy
 * id maps to index id - 100, so 102 gives NGUSD.
 */
package app.time;

/**
 * The symbols requested from the quote feed. The energy commodities are listed in the order of
 * their ids: CLUSD is 100, BZUSD 101 and so on up to RBUSD 104.
 */
public class TimeProvider {

    public static String[] getCommoditySymbols() {
        return new String[]{"CLUSD", "BZUSD", "NGUSD", "HOUSD", "RBUSD"};
    }

    public static String[] getMetalSymbols() {
        return new String[]{"GCUSD", "SIUSD", "PLUSD", "PAUSD"};
    }
}
