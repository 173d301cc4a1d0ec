/*
 * Runs as a WorkManager job that downloads commodity quotes over Volley, parses them for the
 * configured symbols and stores them in the entry cache. doWork blocks on a RequestFuture that the
 * request's success or error callback completes with a WorkManager Result. The outcome is
 * therefore what those callbacks decide: success after a save, retry on an empty parse, and
 * failure on any network or parse error.
 */
package com.norvelio.metalcharts.autoupdate

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.android.volley.DefaultRetryPolicy
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.StringRequest
import com.norvelio.metalcharts.core.App
import com.google.firebase.analytics.FirebaseAnalytics
import history.CommodityQuoteFetcher
import network.RequestQueueHolder
import org.json.JSONException
import app.time.TimeProvider
import config.ApiKeyProvider
import app.entries.EntryCache

class WorkUpdateWidget(
    private val mContext: Context,
    workerParams: WorkerParameters
) :
    Worker(mContext, workerParams) {

    override fun doWork(): Result {
        return fetchQuotes()
    }

    private fun fetchQuotes(): Result {
        val url = "https://financialmodelingprep.com/api/v3/quotes/commodity?apikey=${ApiKeyProvider().apiKey}"
        val result = RequestFuture.newFuture<Result>()
        val request = StringRequest(Request.Method.GET, url,
            { result.onResponse(onQuotesReceived(it)) }, { result.onResponse(onFetchError(it)) })
            .apply {
                setShouldCache(false)
                // Each attempt gets a 10000 ms timeout and Volley retries once; with a multiplier
                // of 1.0 the retry's timeout grows by 100%, to 20000 ms.
                retryPolicy = DefaultRetryPolicy(
                    10000,
                    1,
                    1.0f
                )
        }
        RequestQueueHolder.getInstance(mContext).addToRequestQueue(request)
        // Waits on WorkManager's background thread for the result the callbacks compute.
        return result.get()
    }

    private fun onQuotesReceived(response: String): Result {
        // Logged for every response that reaches this callback, before parsing, so the count
        // includes answers that later become a failure.
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent("api_request_fmp_from_widget", null)
        val symbolList = TimeProvider.getCommoditySymbols()
        // An answer that is not a quote list, such as the service's error object, is an error.
        val entryEntities = try {
            CommodityQuoteFetcher.parse(response, symbolList)
        } catch (e: JSONException) {
            return onFetchError(ParseError(e))
        }

        // An empty parse yields retry, so WorkManager reschedules the job with backoff and the
        // cache is left as it was.
        return if (entryEntities.isNotEmpty()) {
            EntryCache.save(mContext, entryEntities)
            Result.success()
        } else {
            Result.retry()
        }
    }

    private fun onFetchError(error: VolleyError): Result {
        return Result.failure()
    }
}
