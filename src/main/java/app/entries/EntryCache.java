/*
 * Turns each quote into a ContentValues row keyed by the provider's column names, then deletes
 * every cached row and bulk-inserts the new ones. After a save the cache holds only the latest
 * list. Every list item must be a CommodityQuote; anything else fails the cast before any row is
 * deleted.
 */
package app.entries;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import app.model.CommodityQuote;

/**
 * Replaces the cached quotes with a new list, through EntryProvider.
 */
public class EntryCache {

    public static void save(Context context, List quotes) {
        // One row per quote, so an empty list still clears the table and inserts nothing.
        ContentValues[] rows = new ContentValues[quotes.size()];
        for (int i = 0; i < rows.length; i++) {
            CommodityQuote quote = (CommodityQuote) quotes.get(i);
            ContentValues row = new ContentValues();
            row.put("symbol", quote.getSymbol());
            row.put("title", quote.getTitle());
            row.put("price", quote.getPrice());
            row.put("change", quote.getChange());
            row.put("change_percentage", quote.getChangePercent());
            // The low-range getters hold the day's low and high, and the high-range getters hold
            // the year's, which matches these column names.
            row.put("day_low", quote.getLowRangeStart());
            row.put("day_high", quote.getLowRangeEnd());
            row.put("year_low", quote.getHighRangeStart());
            row.put("year_high", quote.getHighRangeEnd());
            row.put("open", quote.getOpen());
            row.put("previous_close", quote.getPreviousClose());
            row.put("timestamp", quote.getTimestamp());
            row.put("first_flag", quote.getFirstFlag());
            row.put("second_flag", quote.getSecondFlag());
            row.put("commodity_id", quote.getCommodityId());
            rows[i] = row;
        }
        ContentResolver resolver = context.getContentResolver();
        // A null selection deletes every row, and the delete comes before the insert. A reader can
        // briefly see an empty table between the two calls, since each one notifies on its own.
        resolver.delete(EntryLoaderUri.CONTENT_URI, null, null);
        resolver.bulkInsert(EntryLoaderUri.CONTENT_URI, rows);
    }
}
