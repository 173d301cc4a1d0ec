/*
 * Checks that NewsActivity merges the served news feeds into one list, and that
 * RecyclerViewEmptySupport swaps its empty view with the list. The companion's serveFeed() is
 * shared with other tests, which rely on it to give a screen its news. It writes an RSS document
 * under the exact request path the loader asks for, built from the query's string resource.
 */
package com.norvelio.metalcharts.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.views.RecyclerViewEmptySupport
import dataserver.ServedData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    companion object {
        /** Serves one RSS feed per news query; items are title, link and pubDate. */
        fun serveFeed(query: Int, vararg items: String) {
            val app = RuntimeEnvironment.getApplication()
            // Items are read in groups of three; a shorter final group throws in the
            // destructuring, so callers must pass whole groups. Every title gets a " - Wire"
            // suffix that the screen is expected to strip.
            val feed = items.toList().chunked(3).joinToString("") { (title, link, date) ->
                "<item><title>$title - Wire</title><link>$link</link><pubDate>$date</pubDate><source>Wire</source></item>"
            }
            // The path must match the loader's request exactly: the query is URL-encoded from the
            // string resource and the language comes from the default locale, so a change on
            // either side breaks the lookup.
            ServedData.write("news.google.com/news/feeds?num=12&q=" + URLEncoder.encode(app.getString(query), "UTF-8") +
                "&tbs=sbd:1&tbm=nws&source=lnt&output=rss&hl=" + Locale.getDefault().language, "<rss><channel>$feed</channel></rss>")
        }
    }

    @Test
    fun listsTheMergedFeedsAndOpensAnArticle() {
        // The first link wraps the article address in a url query parameter, and opening it is
        // expected to reach the inner address; "Brent holds" appears in both feeds.
        serveFeed(R.string.string_news_q_1,
            "Oil steadies", "https://news.example/rss?url=https://a.example/oil", "Tue, 15 Dec 2026 14:10:00 GMT",
            "Brent holds", "https://b.example/brent", "Tue, 15 Dec 2026 09:30:00 GMT")
        serveFeed(R.string.string_news_q_2,
            "Brent holds", "https://b.example/brent", "Tue, 15 Dec 2026 09:30:00 GMT",
            "Gas drops", "https://a.example/gas", "Tue, 15 Dec 2026 12:20:00 GMT")
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.news_recycler_view)

        // Three items, not four, because the item shared by both feeds is merged into one.
        ServedData.await { list.adapter?.itemCount == 3 }
        // Measured and laid out by hand at 1080 x 1920, so the recycler creates child views to
        // read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.list_card_article_title).text.toString() }
        // Newest first (14:10, 12:20, 09:30), with the " - Wire" suffix removed from each title.
        assertEquals(listOf("Oil steadies", "Gas drops", "Brent holds"), titles)

        list.getChildAt(0).findViewById<android.view.View>(R.id.list_card_article_header_container).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://a.example/oil", opened.dataString)
    }

    @Test
    fun theEmptyViewFollowsItemsInsertedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val items = mutableListOf<String>()
        // Built directly with a bare adapter, to check only the empty-view rule.
        val list = RecyclerViewEmptySupport(app, null)
        val empty = View(app)
        list.setEmptyView(empty)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(app)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // With zero items the empty view shows as soon as the adapter is set.
        assertEquals(View.VISIBLE, empty.visibility)

        items.add("first")
        // Insert and remove notifications flip both views: the empty view hides and the list shows
        // once an item exists, and the reverse happens when the last item is removed.
        list.adapter!!.notifyItemInserted(0)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(empty.visibility, list.visibility))
        items.clear()
        list.adapter!!.notifyItemRemoved(0)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(empty.visibility, list.visibility))
    }
}
