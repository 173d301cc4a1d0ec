/*
 * Keeps the quote cache in a single SQLite table through a SQLiteOpenHelper, which creates the
 * table on first open. query, insert, delete and update all act on that one table whatever the URI
 * path. Queries default to _id order, which is insert order because _id autoincrements, and each
 * cursor registers for notifications on its URI. Every write then calls notifyChange, so those
 * cursors and their loaders reload.
 */
package app.entries;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the last quote list in one SQLite table, one row a quote, read back in the order it was
 * saved. Every change notifies the loaders watching EntryLoaderUri.CONTENT_URI.
 */
public class EntryProvider extends ContentProvider {

    private static final String TABLE = "entries";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The database file is only created or opened on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        helper = new SQLiteOpenHelper(getContext(), "entries.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " symbol TEXT, title TEXT, price REAL, change REAL, change_percentage REAL,"
                        + " day_low REAL, day_high REAL, year_low REAL, year_high REAL, open REAL,"
                        + " previous_close REAL, timestamp INTEGER, first_flag TEXT, second_flag TEXT,"
                        + " commodity_id INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
                null, null, sortOrder == null ? "_id" : sortOrder);
        // Ties the cursor to the URI so that the notifyChange calls from the write methods reach
        // it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // EntryCache's bulkInsert reaches this method once per row through ContentProvider's
        // default bulkInsert, so saving n quotes sends n notifications.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Notifies even when nothing matched, so watchers reload after any delete call.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
