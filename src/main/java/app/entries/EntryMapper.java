/*
 * Walks the cursor from its first row to its last and builds one CommodityQuote per row. Each
 * column is read by name, so the column order of the query doesn't matter, but every column must
 * be present. The cursor is not closed here, so whoever supplied it stays its owner.
 */
package app.entries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.CommodityQuote;

/**
 * Reads the cached quotes back from an EntryProvider cursor. No cursor, or no rows, gives null.
 */
public class EntryMapper {

    public List<CommodityQuote> fromCursor(Cursor cursor) {
        // When moveToFirst is false the result is empty, so callers get null rather than an empty
        // list and must check for it.
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        List<CommodityQuote> quotes = new ArrayList<>();
        // A do-while, because moveToFirst has already placed the cursor on the first row.
        do {
            CommodityQuote quote = new CommodityQuote();
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
            // query whose projection leaves out any of these fails here.
            quote.setSymbol(cursor.getString(cursor.getColumnIndexOrThrow("symbol")));
            quote.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            quote.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("price")));
            quote.setChange(cursor.getDouble(cursor.getColumnIndexOrThrow("change")));
            quote.setChangePercentage(cursor.getDouble(cursor.getColumnIndexOrThrow("change_percentage")));
            quote.setDayLow(cursor.getDouble(cursor.getColumnIndexOrThrow("day_low")));
            quote.setDayHigh(cursor.getDouble(cursor.getColumnIndexOrThrow("day_high")));
            quote.setYearLow(cursor.getDouble(cursor.getColumnIndexOrThrow("year_low")));
            quote.setYearHigh(cursor.getDouble(cursor.getColumnIndexOrThrow("year_high")));
            quote.setOpen(cursor.getDouble(cursor.getColumnIndexOrThrow("open")));
            quote.setPreviousClose(cursor.getDouble(cursor.getColumnIndexOrThrow("previous_close")));
            // Read as a long to match the INTEGER column; the value is the millisecond timestamp
            // that CommodityQuote keeps.
            quote.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            quote.setFirstFlag(cursor.getString(cursor.getColumnIndexOrThrow("first_flag")));
            quote.setSecondFlag(cursor.getString(cursor.getColumnIndexOrThrow("second_flag")));
            quote.setCommodityId(cursor.getInt(cursor.getColumnIndexOrThrow("commodity_id")));
            quotes.add(quote);
        } while (cursor.moveToNext());
        return quotes;
    }
}
