/*
 * Holds one lazily built Volley queue for the whole app, with a disk cache under the cache
 * directory and a URL rewriter on its HTTP stack. getInstance builds it from the application
 * context, and addToRequestQueue hands each request to it.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue. While the system property "metalcharts.baseUrl" is set (e.g.
 * http://127.0.0.1:8089) every request goes to that base with host and path kept, so
 * https://H/p?q goes to <base>/H/p?q; without it URLs go out as written.
 */
public class RequestQueueHolder {

    private static RequestQueueHolder instance;
    private final RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        // The rewriter runs for every request and reads the property each time, so setting or
        // clearing it takes effect without rebuilding the queue.
        HurlStack stack = new HurlStack(url -> {
            String baseUrl = System.getProperty("metalcharts.baseUrl");
            return baseUrl == null ? url : baseUrl + "/" + url.substring(url.indexOf("://") + 3);
        });
        requestQueue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(stack));
        // A queue built with this constructor dispatches nothing until it is started.
        requestQueue.start();
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
