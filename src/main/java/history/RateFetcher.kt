/*
 * Loads a rate list over Volley and hands it to a LoadListener. fetchRates signals the start and
 * queues an uncached GET whose success callback runs parseRates. A JSONException there, like a
 * network failure, goes to handleError, which records it with Crashlytics and calls onLoadFailed.
 * parseRates divides each quote's rate by the base's rate.
 */
package history

import network.RequestQueueHolder

import com.android.volley.DefaultRetryPolicy
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.norvelio.metalcharts.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.json.JSONException
import org.json.JSONObject

class RateFetcher(private val listener: LoadListener?) {

    /**
     * Only the lookup key is mapped, so a VEF request reads the "VES" entry but its symbol still
     * says VEF.
     */
    private fun mapCurrency(currency: String): String {
        return if (currency == "VEF") "VES" else currency
    }

    private fun parseRates(
        response: String,
        baseCurrency: String,
        quoteCurrencies: Array<String>
    ): List<Rate> {
        val json = JSONObject(response)
        val timestamp = json.getLong("timestamp")
        val rates = json.getJSONObject("rates")
        val safeBase = mapCurrency(baseCurrency)

        // A USD base skips the lookup. Any other base missing from rates throws JSONException,
        // which handleResponse reports as an error.
        val baseToUsd = if (baseCurrency == "USD") 1.0 else rates.getDouble(safeBase)

        return quoteCurrencies.mapNotNull { quote ->
            val safeQuote = mapCurrency(quote)
            // Quotes absent from rates are dropped without error, so the list keeps the order of
            // quoteCurrencies but may be shorter or empty.
            if (!rates.has(safeQuote)) return@mapNotNull null

            val quoteToUsd = rates.getDouble(safeQuote)
            val pair = baseCurrency + quote + "=X"
            // With base EUR at 0.9 and quote JPY at 150, the price is 150 / 0.9 ≈ 166.67 under the
            // symbol "EURJPY=X".
            val price = quoteToUsd / baseToUsd

            Rate(
                symbol = pair,
                price = price,
                timeStamp = timestamp
            )
        }
    }

    private fun handleResponse(
        fetcher: RateFetcher,
        baseCurrency: String,
        quoteCurrencies: Array<String>,
        response: String
    ) {
        // A malformed body, or a base missing from the rates, is an error.
        val list = try {
            fetcher.parseRates(response, baseCurrency, quoteCurrencies)
        } catch (e: JSONException) {
            return handleError(fetcher, ParseError(e))
        }
        fetcher.listener?.onLoaded(list)
    }

    private fun handleError(
        fetcher: RateFetcher,
        error: VolleyError
    ) {
        FirebaseCrashlytics.getInstance().recordException(error)
        fetcher.listener?.onLoadFailed(error)
    }

    fun fetchRates(
        baseCurrency: String,
        quoteCurrencies: Array<String>
    ) {
        // The URL carries no currency arguments, so base and quotes are applied only while parsing
        // the full rate table.
        val url = "https://api.currency-feed.example/v1/latest"

        listener?.onLoadStarted()

        val req: Request<String> = StringRequest(
            Request.Method.GET,
            url,
            { response: String ->
                handleResponse(this, baseCurrency, quoteCurrencies, response)
            },
            { error: VolleyError ->
                handleError(this, error)
            }
        )

        req.setShouldCache(false)
        req.setRetryPolicy(DefaultRetryPolicy(7500, 1, 1f))

        RequestQueueHolder.getInstance(App.getAppContext()).addToRequestQueue(req)
    }
}
