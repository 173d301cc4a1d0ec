/*
 * A mutable holder with no constructor arguments and no checks: until a setter runs, doubles stay
 * 0, the timestamp stays 0 and strings stay null. EntryMapper fills it from the cache and
 * EntryCache reads it back into rows. Several getters are second names for one field, so setting
 * dayLow changes getLowRangeStart and getFirstRangeStart together.
 */
package app.model;

/**
 * One quote of the commodity feed. The adapters and the energy screen read some fields under a
 * second name: the code is the symbol, the date is the timestamp (ms), the low/first range is the
 * day's low to high and the high/second range is the year's low to high.
 */
public class CommodityQuote {

    /**
     * Also returned by getCode.
     */
    private String symbol;
    private String title;
    private double price;
    private double change;
    /**
     * Written by setChangePercentage and read by getChangePercent; the two names differ but refer
     * to this one field.
     */
    private double changePercentage;
    /**
     * These four range fields have setters only under their own names and are read only through
     * the range getters below.
     */
    private double dayLow;
    private double dayHigh;
    private double yearLow;
    private double yearHigh;
    private double open;
    private double previousClose;
    /**
     * Milliseconds, and getDate returns the same value.
     */
    private long timestamp;
    /**
     * ImageLoader.loadFlags shows only the first flag when the second is null or empty.
     */
    private String firstFlag;
    private String secondFlag;
    /**
     * Holds the energy commodity id, 100-104, that NewsQueryHelper stores and that TimeProvider's
     * symbol order follows.
     */
    private int commodityId;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCode() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getChangePercent() {
        return changePercentage;
    }

    public void setChangePercentage(double changePercentage) {
        this.changePercentage = changePercentage;
    }

    public void setDayLow(double dayLow) {
        this.dayLow = dayLow;
    }

    public void setDayHigh(double dayHigh) {
        this.dayHigh = dayHigh;
    }

    public void setYearLow(double yearLow) {
        this.yearLow = yearLow;
    }

    public void setYearHigh(double yearHigh) {
        this.yearHigh = yearHigh;
    }

    /**
     * Here "Low" and "High" name which range is meant, not which end: the low range is the day's
     * range and the high range is the year's.
     */
    public double getLowRangeStart() {
        return dayLow;
    }

    public double getLowRangeEnd() {
        return dayHigh;
    }

    public double getHighRangeStart() {
        return yearLow;
    }

    public double getHighRangeEnd() {
        return yearHigh;
    }

    /**
     * The first range repeats the low range and the second repeats the high range.
     */
    public double getFirstRangeStart() {
        return dayLow;
    }

    public double getFirstRangeEnd() {
        return dayHigh;
    }

    public double getSecondRangeStart() {
        return yearLow;
    }

    public double getSecondRangeEnd() {
        return yearHigh;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getPreviousClose() {
        return previousClose;
    }

    public void setPreviousClose(double previousClose) {
        this.previousClose = previousClose;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDate() {
        return timestamp;
    }

    public String getFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(String firstFlag) {
        this.firstFlag = firstFlag;
    }

    public String getSecondFlag() {
        return secondFlag;
    }

    public void setSecondFlag(String secondFlag) {
        this.secondFlag = secondFlag;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
