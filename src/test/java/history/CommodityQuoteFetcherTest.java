/*
 * Robolectric tests of CommodityQuoteFetcher against the quotes feed served by ServedData. One
 * listener records whatever arrives, a quote list or a VolleyError, in arrival order in one list.
 * ServedData.await pumps the main looper until enough entries have arrived. One test checks
 * filtering, order and zero defaults of the parsed quotes; the other checks that a 404 and an
 * error object both reach onError.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.CommodityQuote;
import dataserver.ServedData;

@RunWith(RobolectricTestRunner.class)
public class CommodityQuoteFetcherTest {

    private static final String FILE = "financialmodelingprep.com/api/v3/quotes/commodity";
    private final List<Object> delivered = new ArrayList<>();
    /**
     * onFetchStarted is ignored, so only results and errors are counted in delivered.
     */
    private final ResultListener listener = new ResultListener() {
        public void onFetchStarted() {
        }

        public void onResult(List list) {
            delivered.add(list);
        }

        public void onError(VolleyError error) {
            delivered.add(error);
        }
    };

    @Test
    public void keepsRequestedSymbolsInRequestedOrderWithMissingFieldsZero() throws Exception {
        // The feed lists SIUSD, ZCUSX and CLUSD in that order, while CLUSD and SIUSD are
        // requested. The result holds only the requested ones, in requested order, and ZCUSX is
        // dropped.
        ServedData.write(FILE, "[{\"symbol\":\"SIUSD\",\"price\":30.1},{\"symbol\":\"ZCUSX\",\"price\":450},"
                + "{\"symbol\":\"CLUSD\",\"price\":71.5,\"change\":0.6,\"changesPercentage\":0.8,\"dayLow\":70.9,"
                + "\"dayHigh\":72.1,\"yearLow\":64.3,\"yearHigh\":87.6,\"timestamp\":1797350700000}]");
        new CommodityQuoteFetcher(listener).fetchQuotes(new String[]{"CLUSD", "SIUSD"});
        ServedData.await(() -> !delivered.isEmpty());

        List<CommodityQuote> quotes = (List<CommodityQuote>) delivered.get(0);
        assertEquals(2, quotes.size());
        CommodityQuote oil = quotes.get(0);
        assertEquals("CLUSD Crude Oil WTI 100 CL/USD 71.5 0.6 0.8 70.9-72.1 64.3-87.6 1797350700000", describe(oil));
        // Silver has only a price in the feed, so change, percent and both ranges come out 0.0 and
        // the date 0.
        assertEquals("SIUSD Silver 106 SI/USD 30.1 0.0 0.0 0.0-0.0 0.0-0.0 0", describe(quotes.get(1)));
    }

    @Test
    public void httpErrorAndErrorObjectReachOnError() throws Exception {
        ServedData.write(FILE, null);
        new CommodityQuoteFetcher(listener).fetchQuotes(new String[]{"CLUSD"});
        ServedData.await(() -> !delivered.isEmpty());

        // With the file deleted the server answers 404, which arrives as a ServerError that
        // carries the network response.
        assertEquals(404, ((ServerError) delivered.get(0)).networkResponse.statusCode);

        ServedData.write(FILE, "{\"Error Message\":\"Invalid API KEY.\"}");
        new CommodityQuoteFetcher(listener).fetchQuotes(new String[]{"CLUSD"});
        ServedData.await(() -> delivered.size() == 2);
        // A JSON object where a list is expected is reported as a ParseError.
        assertTrue(delivered.get(1) instanceof ParseError);
    }

    /**
     * Renders every field on one line, so a single assertEquals checks them all. The order is
     * code, title, id, both flags, price, change, percent, day range and year range as the feed's
     * fields show, then the date.
     */
    static String describe(CommodityQuote q) {
        return q.getCode() + " " + q.getTitle() + " " + q.getCommodityId() + " " + q.getFirstFlag() + "/"
                + q.getSecondFlag() + " " + q.getPrice() + " " + q.getChange() + " " + q.getChangePercent() + " "
                + q.getFirstRangeStart() + "-" + q.getFirstRangeEnd() + " " + q.getSecondRangeStart() + "-"
                + q.getSecondRangeEnd() + " " + q.getDate();
    }
}
