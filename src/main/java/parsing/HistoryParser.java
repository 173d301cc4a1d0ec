/*
 * Parses the feed body into EnergyChartPoint objects holding the close price, the UTC-midnight
 * time in seconds and the date text as given.
 */
package parsing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.model.EnergyChartPoint;

/**
 * Reads {"historical": [{"date": "yyyy-MM-dd", "close": ...}, ...]}, which lists the newest day
 * first, into chart points oldest first. A body that does not parse gives null.
 */
public class HistoryParser {

    public List<EnergyChartPoint> parse(String response) {
        List<EnergyChartPoint> points = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // UTC makes each day's time independent of the device zone, so consecutive days are
        // exactly 86400 seconds apart.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            JSONArray historical = new JSONObject(response).getJSONArray("historical");
            // Walking from the last index down reverses the feed's newest-first order.
            for (int i = historical.length() - 1; i >= 0; i--) {
                JSONObject day = historical.getJSONObject(i);
                String date = day.getString("date");
                points.add(new EnergyChartPoint(day.getDouble("close"),
                        format.parse(date).getTime() / 1000L, date));
            }
        } catch (JSONException | ParseException e) {
            // Null marks an unreadable body, while an empty history array still gives an empty
            // list.
            return null;
        }
        return points;
    }
}
