/*
 * Round-trips parsed quotes through EntryCache and reads them back with a CursorLoader on the
 * provider URI. It checks that every field survives, that the stored order follows the given
 * symbol list and that each save replaces what came before.
 */
package app.entries;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.loader.content.CursorLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.CommodityQuote;
import history.CommodityQuoteFetcher;

@RunWith(RobolectricTestRunner.class)
public class EntryProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> saveAndLoad(String feed) {
        // The feed lists GCUSD first, yet CLUSD comes back first, so the symbol array sets the
        // order.
        List<CommodityQuote> quotes = CommodityQuoteFetcher.Companion.parse(feed, new String[]{"CLUSD", "GCUSD"});
        EntryCache.save(context, quotes);
        // loadInBackground runs the query on the test thread, right after the save.
        List<CommodityQuote> cached = new EntryMapper().fromCursor(
                new CursorLoader(context, EntryLoaderUri.CONTENT_URI, null, null, null, null).loadInBackground());
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < quotes.size(); i++) {
            // describe joins every getter, so a field lost or altered on the way changes the
            // string.
            assertEquals(describe(quotes.get(i)), describe(cached.get(i)));
            saved.add(cached.get(i).getSymbol());
        }
        // Checked after the loop, which walks only the parsed list, so extra cached rows still
        // fail here.
        assertEquals(quotes.size(), cached.size());
        return saved;
    }

    @Test
    public void cachedQuotesReadBackThroughLoaderAndNextSaveReplacesThem() {
        assertEquals(List.of("CLUSD", "GCUSD"), saveAndLoad("[{\"symbol\":\"GCUSD\",\"price\":2412.3,\"change\":12.9,"
                + "\"changesPercentage\":0.54,\"dayLow\":2398.1,\"dayHigh\":2418.8,\"yearLow\":1985.2,\"yearHigh\":2480.6,"
                + "\"open\":2401,\"previousClose\":2399.4,\"timestamp\":1797350700000},{\"symbol\":\"CLUSD\",\"price\":71.85}]"));
        // Only GCUSD remains after the second save, so earlier rows don't linger.
        assertEquals(List.of("GCUSD"), saveAndLoad("[{\"symbol\":\"GCUSD\",\"price\":2413}]"));
    }

    private static String describe(CommodityQuote q) {
        return q.getSymbol() + q.getTitle() + q.getCommodityId() + q.getFirstFlag() + q.getSecondFlag() + q.getPrice()
                + q.getChange() + q.getChangePercent() + q.getLowRangeStart() + q.getLowRangeEnd() + q.getHighRangeStart()
                + q.getHighRangeEnd() + q.getOpen() + q.getPreviousClose() + q.getTimestamp();
    }
}
