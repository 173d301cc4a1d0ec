/*
 * Builds two Google News RSS requests from two query strings in the app's resources and adds them
 * to a shared Volley request queue. Each response is parsed on an AsyncTask and stored in its own
 * field. Each failure gets one extra request before it is handled: a failed primary calls
 * onLoadFailed, while a failed secondary counts as an empty result. mergeAndDeliver runs after
 * each branch ends and acts only once both done flags are set.
 */
package com.norvelio.metalcharts.news;

import network.RequestQueueHolder;
import rss.NewsItem;
import rss.RssParser;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvelio.metalcharts.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fetches two RSS queries in parallel, parses each off the main thread, then merges, removes
 * duplicates, filters and sorts newest first. Delivery happens once both have finished. Single-use:
 * its flags are never reset.
 */
public class NewsLoader {

    private Context context;
    private NewsLoadListener listener;
    /**
     * These hold the parsed results of each query, and mergeAndDeliver reads them only after both
     * matching done flags are set.
     */
    private List primaryNews;
    private List secondaryNews;
    private boolean primaryDone = false;
    private boolean secondaryDone = false;
    private boolean retryPrimary = true;
    private boolean retrySecondary = true;

    public NewsLoader(Context context, NewsLoadListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void loadNews(int commodityId) {

        String primaryQuery = context.getResources().getString(R.string.string_news_q_1);
        String secondaryQuery = context.getResources().getString(R.string.string_news_q_2);

        try {
            // Both queries are URL-encoded before they go into the URL, so a space in a resource
            // string becomes '+'. If encoding throws, the raw strings are used as they are.
            primaryQuery = URLEncoder.encode(primaryQuery, "UTF-8");
            secondaryQuery = URLEncoder.encode(secondaryQuery, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        queryPrimary(primaryQuery);
        querySecondary(secondaryQuery);
    }

    private void queryPrimary(final String query) {
        // The hl parameter is the device language code, except that Japanese is sent as 'jp'
        // instead of 'ja'; a German device gives hl=de.
        String news_url = "https://news.google.com/news/feeds?num=12&q=" + query + "&tbs=sbd:1&tbm=nws&source=lnt&output=rss&hl=" + (Locale.getDefault().getLanguage().equalsIgnoreCase("ja") ? "jp" : Locale.getDefault().getLanguage());

        if (listener != null) {
            // onLoadStarted fires on every call of queryPrimary, including the retry, so the
            // listener may be told more than once.
            listener.onLoadStarted();
        }


        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                news_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new AsyncTask<String, Void, List>() {
                            @Override
                            protected List doInBackground(String... strings) {
                                // RssParser.parse runs off the main thread; onPostExecute then
                                // runs on the main thread, so the fields and mergeAndDeliver are
                                // touched only there.
                                return RssParser.parse(response);
                            }

                            @Override
                            protected void onPostExecute(List news) {
                                primaryNews = news;
                                if (primaryNews != null) {
                                    primaryDone = true;
                                    mergeAndDeliver();
                                }
                            }
                        }.execute();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // try to reload once more
                        if (retryPrimary) {
                            // The retry sends a fresh request with the same encoded query. The
                            // flag is cleared before that request can answer, so an error on it
                            // falls through to onLoadFailed.
                            queryPrimary(query);
                            retryPrimary = false;
                            return;
                        }

                        if (listener != null) {
                            listener.onLoadFailed(error);
                        }
                    }
                });

        // Caching is off, so each load fetches the feed again. The timeout is 10000 ms, with
        // Volley's default retry count and backoff multiplier, and those Volley retries happen
        // before the error listener's own retry.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    private void querySecondary(final String query) {
        String news_url = "https://news.google.com/news/feeds?num=12&q=" + query + "&tbs=sbd:1&tbm=nws&source=lnt&output=rss&hl=" + (Locale.getDefault().getLanguage().equalsIgnoreCase("ja") ? "jp" : Locale.getDefault().getLanguage());

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                news_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new AsyncTask<String, Void, List>() {
                            @Override
                            protected List doInBackground(String... strings) {
                                return RssParser.parse(response);
                            }

                            @Override
                            protected void onPostExecute(List news) {
                                secondaryNews = news;
                                if (secondaryNews != null) {
                                    secondaryDone = true;
                                    mergeAndDeliver();
                                }
                            }
                        }.execute();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // try to reload once more
                        if (retrySecondary) {
                            // Only one manual retry. After a second failure this query counts as
                            // done with no items, so the primary items are delivered alone.
                            querySecondary(query);
                            retrySecondary = false;
                            return;
                        }

                        secondaryNews = new ArrayList();
                        secondaryDone = true;
                        // mergeAndDeliver still checks primaryDone, so nothing is delivered until
                        // the primary parse has also finished.
                        mergeAndDeliver();
                    }
                });

        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    private void mergeAndDeliver() {
        // Whichever branch finishes second passes this check and delivers; the first caller
        // returns without doing anything.
        if (primaryDone && secondaryDone) {
            List list = new ArrayList();
            for (int i = 0; i < primaryNews.size(); i++) {
                list.add(primaryNews.get(i));
            }
            for (int i = 0; i < secondaryNews.size(); i++) {
                list.add(secondaryNews.get(i));
            }

            // The HashSet drops duplicates according to NewsItem's equals and hashCode, but it
            // loses their order, which the sort below restores.
            Set<NewsItem> set = new HashSet<>();
            set.addAll(list);

            List<NewsItem> result = new ArrayList<>();
            result.addAll(set);

            // Items whose link contains wsj.com or whose title contains 'deprecated' are dropped.
            // Removing at i shifts the next item into slot i, so i is stepped back to test that
            // item too; with matches at 2 and 3, both are removed.
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getLink().contains("wsj.com") || result.get(i).getTitle().contains("deprecated")) {
                    result.remove(i);
                    i--;
                }

            }

            Collections.sort(result, new Comparator<NewsItem>() {

                // The pattern fits RFC 822 style dates: a day name, the day, a month name, the
                // year, the time and a zone offset. Locale.US keeps the day and month names in
                // English whatever the device locale is, and one formatter serves the whole sort
                // on the main thread.
                DateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);

                public int compareItems(NewsItem m1, NewsItem m2) {
                    try {
                        // m2 is compared against m1 to put the newest first. An unparseable
                        // pubDate sorts after every parseable one.
                        return f.parse(m2.getPubDate()).compareTo(f.parse(m1.getPubDate()));
                    } catch (ParseException e) {
                        // The ParsePosition overload returns null instead of throwing, so each
                        // date is tested on its own. If only m2 fails, compare(false, true) gives
                        // -1 and m1 sorts first; if both fail, the result is 0.
                        return Boolean.compare(f.parse(m1.getPubDate(), new ParsePosition(0)) == null,
                                f.parse(m2.getPubDate(), new ParsePosition(0)) == null);
                    }
                }

                public int compare(NewsItem m1, NewsItem m2) {
                    return compareItems(m1, m2);
                }
            });

            if (listener != null) {
                // The result can be empty if both feeds returned nothing or every item was
                // filtered out.
                listener.onNewsLoaded(result);
            }
        }
    }

    public interface NewsLoadListener {
        void onNewsLoaded(List news);

        void onLoadStarted();

        void onLoadFailed(VolleyError error);
    }


}
