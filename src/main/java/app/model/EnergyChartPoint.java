/*
 * An immutable chart point whose fields are all set once in the constructor. The seconds timestamp
 * and the date string describe the same day, and nothing checks that they agree.
 */
package app.model;

/**
 * One point of a history chart: the closing value on a day, that day as "yyyy-MM-dd" and as a
 * timestamp in seconds.
 */
public class EnergyChartPoint {

    private final double value;
    /**
     * Seconds, unlike CommodityQuote's milliseconds, so multiply by 1000 before passing it to
     * java.util.Date.
     */
    private final long timestamp;
    private final String date;

    public EnergyChartPoint(double value, long timestamp, String date) {
        this.value = value;
        this.timestamp = timestamp;
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }
}
