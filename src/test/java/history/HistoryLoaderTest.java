/*
 * Robolectric tests of HistoryLoader fetching historical closes from files written with
 * ServedData. fetch counts load starts, keeps the last success list and range code, and collects
 * failures; it then waits until either a success or a failure has arrived. The tests check the
 * first day requested for each range code, oldest-first delivery, a single retry on an HTTP error,
 * and that an empty body fails without a retry.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.model.EnergyChartPoint;
import dataserver.ServedData;

@RunWith(RobolectricTestRunner.class)
public class HistoryLoaderTest {

    private static final String DIR = "financialmodelingprep.com/api/v3/historical-price-full/";
    private int starts;
    private List success;
    private int range;
    private final List<VolleyError> failures = new ArrayList<>();

    /**
     * A new loader for every call. The wait ends as soon as success is non-null, so a caller
     * fetching again must reset success first, as the range loop does.
     */
    private void fetch(int id, int rangeCode) throws Exception {
        new HistoryLoader(RuntimeEnvironment.getApplication(), new HistoryLoader.HistoryListener() {
            public void onHistoryLoadStarted() {
                starts++;
            }

            public void onSuccess(List list, int r) {
                success = list;
                range = r;
            }

            public void onFailure(VolleyError error) {
                failures.add(error);
            }
        }).fetchHistory(id, rangeCode);
        ServedData.await(() -> success != null || !failures.isEmpty());
    }

    @Test
    public void eachRangeCodeAsksFromItsFirstDay() throws Exception {
        LocalDate today = LocalDate.now();
        // Lined up by index with codes: 12 asks from 7 days back, 13 from 1 month, 14 from 6, 15
        // from 12, 16 from 65, 17 from 120 months, and 3 again from 7 days.
        LocalDate[] firstDays = {today.minusDays(7), today.minusMonths(1), today.minusMonths(6),
                today.minusMonths(12), today.minusMonths(65), today.minusMonths(120), today.minusDays(7)};
        int[] codes = {12, 13, 14, 15, 16, 17, 3};
        // Removes the plain symbol file, so a request without the expected from parameter gets 404
        // instead of a success.
        ServedData.write(DIR + "BZUSD", null);
        for (int i = 0; i < codes.length; i++) {
            String file = DIR + "BZUSD?from=" + firstDays[i] + "&apikey=";
            // The close value equals the range code, so the returned point proves which file
            // answered the request.
            ServedData.write(file, "{\"historical\":[{\"date\":\"2026-12-15\",\"close\":" + codes[i] + "}]}");
            success = null;
            fetch(101, codes[i]);
            // Deleted right after, so the next code cannot be served by this file.
            ServedData.write(file, null);
            assertEquals(codes[i], ((EnergyChartPoint) success.get(0)).getValue(), 0);
        }
    }

    @Test
    public void deliversPointsOldestFirst() throws Exception {
        // The feed lists the newest day first; the loader must reverse it.
        ServedData.write(DIR + "NGUSD", "{\"historical\":[{\"date\":\"2026-12-15\",\"close\":3.4},"
                + "{\"date\":\"2026-12-14\",\"close\":3.5}]}");
        fetch(102, 13);

        assertEquals(13, range);
        EnergyChartPoint first = (EnergyChartPoint) success.get(0);
        // The timestamp is the point's date at midnight UTC in epoch seconds.
        assertEquals("2026-12-14 1797206400 3.5", first.getDate() + " " + first.getTimestamp() + " " + first.getValue());
        assertEquals(3.4, ((EnergyChartPoint) success.get(1)).getValue(), 0);
    }

    @Test
    public void retriesOnceThenFails() throws Exception {
        ServedData.write(DIR + "HOUSD", null);
        fetch(103, 12);

        // A 404 starts the load twice, meaning one retry, and then reports a single failure.
        assertEquals(2, starts);
        assertEquals(404, failures.get(0).networkResponse.statusCode);
    }

    @Test
    public void emptyBodyIsFailure() throws Exception {
        ServedData.write(DIR + "RBUSD", "");
        fetch(104, 12);

        // An empty body is not retried; it fails with a null error and no success.
        assertEquals(1, starts);
        assertNull(failures.get(0));
        assertNull(success);
    }
}
