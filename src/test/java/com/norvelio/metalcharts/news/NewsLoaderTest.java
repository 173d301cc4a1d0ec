/*
 * Tests NewsLoader directly. Two RSS feeds, one per news query, are served through ServedData,
 * loadNews is run, and the links of the first list handed to the listener are compared in order.
 * serveFeed builds the same request path the loader uses, and loadLinks waits until the listener
 * has received a list. The start and failure callbacks are left empty, since only the final list
 * is checked.
 */
package com.norvelio.metalcharts.news;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dataserver.ServedData;
import rss.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class NewsLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Must match the loader's request path exactly, including the URL-encoded query and the
     * default locale's language.
     */
    private String feedFile(int query) throws Exception {
        return "news.google.com/news/feeds?num=12&q=" + URLEncoder.encode(context.getString(query), "UTF-8")
                + "&tbs=sbd:1&tbm=nws&source=lnt&output=rss&hl=" + Locale.getDefault().getLanguage();
    }

    private void serveFeed(int query, String... items) throws Exception {
        StringBuilder feed = new StringBuilder("<rss><channel><title>feed</title>");
        // items is read in triples of title, link and date; a count not divisible by three runs
        // past the end of the array.
        for (int i = 0; i < items.length; i += 3) {
            feed.append("<item><title>").append(items[i]).append(" - Wire</title><link>").append(items[i + 1])
                    .append("</link><pubDate>").append(items[i + 2]).append("</pubDate><source>Wire</source></item>");
        }
        ServedData.write(feedFile(query), feed + "</channel></rss>");
    }

    private List<String> loadLinks() throws Exception {
        // Raw lists, because the listener's callback takes an untyped List; each element is cast
        // to NewsItem below.
        List<List> loaded = new ArrayList<>();
        new NewsLoader(context, new NewsLoader.NewsLoadListener() {
            public void onNewsLoaded(List news) {
                loaded.add(news);
            }

            public void onLoadStarted() {
            }

            public void onLoadFailed(VolleyError error) {
            }
        }).loadNews(100);
        // The load is asynchronous, and only the first delivered list is read.
        ServedData.await(() -> !loaded.isEmpty());

        List<String> links = new ArrayList<>();
        for (Object item : loaded.get(0)) links.add(((NewsItem) item).getLink());
        return links;
    }

    @Test
    public void mergesBothFeedsWithoutDuplicatesOrFilteredItemsNewestFirst() throws Exception {
        // Each feed ends with an item the loader is expected to filter out, and "Brent holds"
        // appears in both feeds.
        serveFeed(R.string.string_news_q_1,
                "Oil steadies", "https://a.example/oil", "Tue, 15 Dec 2026 14:10:00 GMT",
                "Brent holds", "https://b.example/brent", "Tue, 15 Dec 2026 09:30:00 GMT",
                "Crude slips", "https://www.wsj.com/crude", "Tue, 15 Dec 2026 12:00:00 GMT");
        serveFeed(R.string.string_news_q_2,
                "Brent holds", "https://b.example/brent", "Tue, 15 Dec 2026 09:30:00 GMT",
                "Gas drops", "https://a.example/gas", "Tue, 15 Dec 2026 15:20:00 GMT",
                "Old deprecated report", "https://c.example/old", "Tue, 15 Dec 2026 16:00:00 GMT");
        // Merged newest first: gas at 15:20, oil at 14:10, then brent once at 09:30. Both filtered
        // items are absent, even the 16:00 one that would otherwise sort first.
        assertEquals(List.of("https://a.example/gas", "https://a.example/oil", "https://b.example/brent"), loadLinks());
    }

    @Test
    public void aFailedSecondFeedLeavesThePrimaryItemsWithUndatedOnesLast() throws Exception {
        // The "yesterday" date cannot be parsed as a feed date, so that item is expected after
        // every dated one.
        serveFeed(R.string.string_news_q_1,
                "Undated note", "https://a.example/note", "yesterday",
                "Oil steadies", "https://a.example/oil", "Tue, 15 Dec 2026 14:10:00 GMT",
                "Gas drops", "https://a.example/gas", "Tue, 15 Dec 2026 15:20:00 GMT");
        // Writing null for the second feed makes its request fail, yet the loader must still
        // deliver the first feed's items.
        ServedData.write(feedFile(R.string.string_news_q_2), null);

        // Dated items come newest first (15:20, then 14:10), and the undated note comes last.
        assertEquals(List.of("https://a.example/gas", "https://a.example/oil", "https://a.example/note"), loadLinks());
    }
}
