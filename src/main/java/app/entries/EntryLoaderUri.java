/*
 * Holds the single content URI that EntryCache writes to and EntryProvider notifies on.
 */
package app.entries;

import android.net.Uri;

/**
 * The cached quotes served by EntryProvider.
 */
public class EntryLoaderUri {

    public static final Uri CONTENT_URI = Uri.parse("content://com.norvelio.metalcharts.entries/entries");
}
