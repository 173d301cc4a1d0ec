/*
 * Robolectric tests of RateFetcher reading rates from the currency feed file. Rates for a non-USD
 * base are derived by dividing each target's rate by the base's rate. The requested code VEF is
 * read from the feed's VES entry, and targets with no rate are dropped. A base the feed lacks ends
 * in onLoadFailed with a ParseError.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dataserver.ServedData;

@RunWith(RobolectricTestRunner.class)
public class RateFetcherTest {

    @Test
    public void crossRatesFromNonUsdBaseMapVefAndDropMissingQuotes() throws Exception {
        // With base EUR at 0.8, GBP becomes 0.6 / 0.8 = 0.75 and VEF becomes 36.0 / 0.8 = 45.0.
        // JPY is absent from the feed, so no rate is built for it, and each rate keeps the feed's
        // timestamp.
        ServedData.write("api.currency-feed.example/v1/latest",
                "{\"timestamp\":1797350400,\"rates\":{\"EUR\":0.8,\"GBP\":0.6,\"VES\":36.0}}");
        List<List> loaded = new ArrayList<>();
        new RateFetcher(new LoadListener() {
            public void onLoadStarted() {
            }

            public void onLoaded(List list) {
                loaded.add(list);
            }

            public void onLoadFailed(VolleyError error) {
            }
        }).fetchRates("EUR", new String[]{"GBP", "JPY", "VEF"});
        ServedData.await(() -> !loaded.isEmpty());

        assertEquals(List.of(new Rate("EURGBP=X", 0.6 / 0.8, 1797350400L),
                new Rate("EURVEF=X", 36.0 / 0.8, 1797350400L)), loaded.get(0));
    }

    @Test
    public void aBaseMissingFromTheRatesIsReportedAsFailed() throws Exception {
        // CHF is not among the feed's rates, so no cross rate can be computed.
        ServedData.write("api.currency-feed.example/v1/latest", "{\"timestamp\":1797350400,\"rates\":{\"GBP\":0.6}}");
        List<VolleyError> failed = new ArrayList<>();
        new RateFetcher(new LoadListener() {
            public void onLoadStarted() {
            }

            public void onLoaded(List list) {
            }

            public void onLoadFailed(VolleyError error) {
                failed.add(error);
            }
        }).fetchRates("CHF", new String[]{"GBP"});
        ServedData.await(() -> !failed.isEmpty());

        assertTrue(failed.get(0) instanceof ParseError);
    }
}
