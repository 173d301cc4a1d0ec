/*
 * Fetches a history list for an id over a chosen time window with Volley, and reports to an
 * optional listener. fetchHistory maps the range code to a period, builds the URL, signals the
 * start and queues an uncached GET. The response is parsed on a background task and counts as
 * success only when the list is non-empty. An error triggers one more full fetch while
 * retryPending is set; errors after that go to the listener.
 */
package history;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

import dates.DateFormatter;
import network.HistoryUrlBuilder;
import network.RequestQueueHolder;
import parsing.HistoryParser;

public class HistoryLoader {

    private Context context;
    private HistoryListener listener;
    private HistoryUrlBuilder urlBuilder;
    /**
     * Shared by every call on this instance: once a retry clears it, it stays false, so later
     * fetches report errors without retrying.
     */
    private boolean retryPending = true;

    public HistoryLoader(Context context, HistoryListener listener) {
        this.listener = listener;
        this.context = context;
        urlBuilder = new HistoryUrlBuilder();
    }

    public interface HistoryListener {
        void onHistoryLoadStarted();
        void onSuccess(List list, int range);
        void onFailure(VolleyError error);
    }

    public void fetchHistory(final int id, final int range) {
        String url;

        // Codes 12 to 17 pick 7 days, then 1, 6, 12, 65 and 120 months. Any other value, for
        // example 0, falls back to the same 7-day window as 12.
        switch (range) {
            case 12:
                url = urlBuilder.buildUrl(id, DateFormatter.format(7, "days"));
                break;
            case 13:
                url = urlBuilder.buildUrl(id, DateFormatter.format(1, "months"));
                break;
            case 14:
                url = urlBuilder.buildUrl(id, DateFormatter.format(6, "months"));
                break;
            case 15:
                url = urlBuilder.buildUrl(id, DateFormatter.format(12, "months"));
                break;
            case 16:
                url = urlBuilder.buildUrl(id, DateFormatter.format(65, "months"));
                break;
            case 17:
                url = urlBuilder.buildUrl(id, DateFormatter.format(120, "months"));
                break;
            default:
                url = urlBuilder.buildUrl(id, DateFormatter.format(7, "days"));
        }

        // Sent before the request is queued. A retry calls fetchHistory again, so the listener
        // hears this a second time.
        if (listener != null) {
            listener.onHistoryLoadStarted();
        }

        StringRequest request = new StringRequest(
            Request.Method.GET,
            url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Parse the response off the main thread
                    AsyncTask<Void, Void, List> parseTask = new AsyncTask<Void, Void, List>() {

                        @Override
                        protected List doInBackground(Void... voids) {
                            return new HistoryParser().parse(response);
                        }

                        @Override
                        protected void onPostExecute(List historyItems) {
                            // A null or empty parse result is reported as onFailure(null), so
                            // listeners must accept a null error.
                            if (historyItems != null && historyItems.size() > 0) {
                                if (listener != null) {
                                    listener.onSuccess(historyItems, range);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(null);
                                }
                            }
                        }
                    };
                    parseTask.execute();
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Retry once before reporting the error
                    if(retryPending){
                        // The retry is only queued here, and its callback runs later on the main
                        // thread, so the flag is already false by the time that second request
                        // fails.
                        fetchHistory(id, range);
                        retryPending = false;
                    } else {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }

                    if (error.networkResponse != null) {
                        String statusCode = String.valueOf(error.networkResponse.statusCode);
                    }
                }
            }
        );

        // With caching off, each fetch and each retry goes to the network.
        request.setShouldCache(false);
        // A 10-second timeout and one Volley-level retry with a backoff multiplier of 1. Together
        // with the manual retry, one call can send up to four requests.
        request.setRetryPolicy(new DefaultRetryPolicy(
            10000,
            1,
            1.0f
        ));

        // The queue is obtained with the application context, so no activity context is handed to
        // it.
        RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }
}
