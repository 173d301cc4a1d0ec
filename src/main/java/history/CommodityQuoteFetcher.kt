/*
 * Fetches commodity quotes over Volley and passes the requested ones to a ResultListener.
 * fetchQuotes signals the start, logs an analytics event and queues an uncached GET. The success
 * callback runs parse. A JSONException there, like a network failure, goes to handleError, which
 * records it with Crashlytics and calls onError. A null listener simply silences the callbacks.
 */
package history

import com.android.volley.DefaultRetryPolicy
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.norvelio.metalcharts.core.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ApiKeyProvider
import app.model.CommodityQuote
import network.RequestQueueHolder
import org.json.JSONArray
import org.json.JSONException
import utils.EnergyTitleResolver

class CommodityQuoteFetcher(
    private val listener: ResultListener?
) {
    companion object {

        /**
         * The FMP commodity list contains more than the requested symbols.
         * Only the requested ones are kept, ordered as in [requestedQuotes].
         */
        fun parse(response: String, requestedQuotes: Array<String>): List<CommodityQuote> {
            val result = ArrayList<CommodityQuote>()

            // The body must be a JSON array. Anything else, or an item without a string "symbol",
            // throws JSONException to the caller.
            val arr = JSONArray(response)
            for (i in 0 until arr.length()) {
                val item = CommodityQuote()
                val jo = arr.getJSONObject(i)

                var symbol = jo.getString("symbol")
                // Requested symbols that never appear in the response are absent from the result,
                // so it may be shorter than requestedQuotes or empty.
                if (!requestedQuotes.contains(symbol)) continue

                // The title is resolved from the symbol.
                item.setSymbol(symbol)
                item.setTitle(EnergyTitleResolver.resolveTitle(symbol))
                item.setCommodityId(EnergyTitleResolver.getIndex(symbol))
                // Splits the symbol before its last three characters, so "XAUUSD" gives first flag
                // "XAU" and second flag "USD".
                item.setFirstFlag(symbol.dropLast(3))
                item.setSecondFlag(symbol.takeLast(3))

                item.setPrice(jo.optDouble("price", 0.0))
                item.setChange(jo.optDouble("change", 0.0))
                item.setChangePercentage(jo.optDouble("changesPercentage", 0.0))
                item.setDayLow(jo.optDouble("dayLow", 0.0))
                item.setDayHigh(jo.optDouble("dayHigh", 0.0))
                item.setYearLow(jo.optDouble("yearLow", 0.0))
                item.setYearHigh(jo.optDouble("yearHigh", 0.0))
                item.setOpen(jo.optDouble("open", 0.0))
                item.setPreviousClose(jo.optDouble("previousClose", 0.0))
                item.setTimestamp(jo.optLong("timestamp", 0L))

                result.add(item)
            }

            // The sort is stable, so a symbol returned twice keeps both copies in response order.
            // With requested ["B", "A"] and a response listing A then B, indices 1 and 0 put B
            // first.
            return result.sortedWith(QuoteOrderComparator(requestedQuotes))
        }
    }

    /**
     * Orders quotes by their index in the requested array, and maps unknown symbols to
     * Int.MAX_VALUE so they would sort last.
     */
    private class QuoteOrderComparator(
        private val requestedQuotes: Array<String>
    ) : Comparator<CommodityQuote> {
        override fun compare(a: CommodityQuote, b: CommodityQuote): Int {
            val aIndex = requestedQuotes.indexOf(a.getSymbol()).let { if (it == -1) Int.MAX_VALUE else it }
            val bIndex = requestedQuotes.indexOf(b.getSymbol()).let { if (it == -1) Int.MAX_VALUE else it }
            return aIndex.compareTo(bIndex)
        }
    }

    fun fetchQuotes(requestedQuotes: Array<String>) {
        val apiKey = ApiKeyProvider().getApiKey()
        val url = "https://financialmodelingprep.com/api/v3/quotes/commodity?apikey=$apiKey"

        listener?.onFetchStarted()

        val req: Request<String> = StringRequest(
            Request.Method.GET,
            url,
            { response: String ->
                handleResponse(requestedQuotes, this, response)
            },
            { error: VolleyError ->
                handleError(this, error)
            }
        )

        req.setShouldCache(false)
        // Sets a 7500 ms timeout with one retry. Volley grows the timeout by the multiplier of 1,
        // so the retry waits up to 15000 ms.
        req.setRetryPolicy(DefaultRetryPolicy(7500, 1, 1f))
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent("api_request_fmp", null)

        RequestQueueHolder.getInstance(App.getAppContext()).addToRequestQueue(req)
    }

    private fun handleResponse(
        requestedQuotes: Array<String>,
        fetcher: CommodityQuoteFetcher,
        response: String
    ) {
        // An answer that is not a quote list, such as the service's error object, is an error.
        val items = try {
            parse(response, requestedQuotes)
        } catch (e: JSONException) {
            // Wrapping the exception in ParseError sends parse failures to the listener through
            // the same onError path as network errors.
            return handleError(fetcher, ParseError(e))
        }
        fetcher.listener?.onResult(items)
    }

    private fun handleError(
        fetcher: CommodityQuoteFetcher,
        error: VolleyError
    ) {
        FirebaseCrashlytics.getInstance().recordException(error)
        fetcher.listener?.onError(error)
    }
}
