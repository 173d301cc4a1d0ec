/*
 * Drives the main activity's energy screen against canned responses written through ServedData
 * before each test: a commodity quote, a price history and two news feeds. Each test starts the
 * activity with start(), waits with ServedData.await for the asynchronous loads to land, then
 * checks views, stored query settings or started intents. pull() and refreshing() work as a pair:
 * pull() dispatches a real drag through the window's decor view, and refreshing() then reports
 * which swipe layouts took it. Stored settings, the premium manager and the draw-traversal flag
 * are shared state, so each test sets what it relies on.
 */
package com.norvelio.metalcharts.fragments

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.data.NewsQueryHelper
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivityMain
import com.norvelio.metalcharts.activities.ActivityPremium
import com.norvelio.metalcharts.news.NewsActivityTest
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import dataserver.ServedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import v3.PremiumManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnergyScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serve() {
        // The quote's dayLow and dayHigh become the range text "71.10 - 72.05", and its price
        // becomes "71.85 $"; both are shown with two decimals.
        ServedData.write("financialmodelingprep.com/api/v3/quotes/commodity",
            """[{"symbol":"CLUSD","price":71.85,"change":0.36,"changesPercentage":0.5,"dayLow":71.1,"dayHigh":72.05,"yearLow":60.2,"yearHigh":84.5,"timestamp":1797350700000}]""")
        // Three closes are listed newest first; the chart is expected to plot them oldest first as
        // 60, 70, 72.
        ServedData.write("financialmodelingprep.com/api/v3/historical-price-full/CLUSD",
            """{"symbol":"CLUSD","historical":[{"date":"2026-12-15","close":72.0},{"date":"2026-12-14","close":70.0},{"date":"2026-12-11","close":60.0}]}""")
        // Each news query gets one item, so the screen's news list is expected to hold two items.
        NewsActivityTest.serveFeed(R.string.string_news_q_1, "Oil steadies", "https://a.example/oil", "Tue, 15 Dec 2026 14:10:00 GMT")
        NewsActivityTest.serveFeed(R.string.string_news_q_2, "Gas drops", "https://a.example/gas", "Tue, 15 Dec 2026 12:20:00 GMT")
        // Stores the same data mode value that OnboardingTest shows the choice with view id 401
        // storing, before any screen is started.
        NewsQueryHelper(app).dataMode = 401
    }

    /**
     * Runs the activity through create, start and resume, then idles the main looper so pending
     * fragment transactions commit; the cast throws if the container holds anything but the energy
     * screen.
     */
    private fun start(): Pair<ActivityMain, FragmentEnergySingle> {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as FragmentEnergySingle
    }

    private fun chart(activity: ActivityMain) = activity.findViewById<LineChart>(R.id.line_chart)

    private fun text(activity: ActivityMain, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The ids of the swipe layouts on the screen that are refreshing. */
    private fun refreshing(view: View): List<Int> =
        (if (view is SwipeRefreshLayout && view.isRefreshing) listOf(view.id) else listOf()) +
            (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { refreshing((view as ViewGroup).getChildAt(it)) }

    /** A finger put on the top of the view and dragged 300 px down, as a user pulls to refresh. */
    private fun pull(activity: ActivityMain, at: View) {
        // Events go to the decor view, so they are routed through the whole hierarchy to whichever
        // swipe layout is under the point, as a real touch would be.
        val root = activity.window.decorView
        val xy = IntArray(2).also { at.getLocationInWindow(it) }
        // The touch starts 20 px right of and 5 px below the view's top-left corner, in window
        // coordinates.
        val (x, y) = xy[0] + 20f to xy[1] + 5f
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Twenty moves of 15 px, one per 16 ms frame, reach 300 px below the start at t + 320;
        // idling between moves lets animations and posted work run as frames pass.
        for (i in 1..20) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 15, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // The up event comes 16 ms after the last move at the same 300 px offset, so the gesture
        // ends without extra travel.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 336, MotionEvent.ACTION_UP, x, y + 300, 0))
    }

    @Test
    fun showsTheQuoteChartAndNewsAndSharesThePrice() {
        val (activity, fragment) = start()
        // ServedData.await polls until the condition holds, since the quote arrives
        // asynchronously.
        ServedData.await { activity.findViewById<TextView>(R.id.fr_news_tv_price).text.toString() == "71.85 $" }
        assertEquals("71.10 - 72.05", activity.findViewById<TextView>(R.id.fr_news_tv_min).text.toString())
        ServedData.await { chart(activity).data != null }
        ServedData.await { activity.findViewById<RecyclerView>(R.id.fr_news_rw_news).adapter?.itemCount == 2 }

        // Kept so that new chart data installed by the period change can be detected by identity.
        val first = chart(activity).data
        // Choosing another period stores it at once (13 here) and reloads the history.
        activity.findViewById<View>(R.id.fr_commodity_btn_2).performClick()
        assertEquals(13, NewsQueryHelper(app).period)
        ServedData.await { chart(activity).data !== first }
        assertEquals(listOf(60f, 70f, 72f), (chart(activity).data as LineData).dataSet.entries.map { it.getVal() })
        // The title shows the change over the period: (72 - 60) / 60 = 0.20, printed as "20.00 %".
        assertEquals("20.00 %", activity.findViewById<TextView>(R.id.chart_title).text.toString())

        // The popup menu is inflated only to obtain the share item to pass to the fragment's click
        // handler; it is never shown.
        val share = PopupMenu(activity, chart(activity)).apply { inflate(R.menu.popup_export) }.menu.findItem(R.id.bar_btn_share)
        // Clears earlier started intents, so the next one read is the share.
        shadowOf(activity).clearNextStartedActivities()
        assertTrue(fragment.onMenuItemClick(share))
        // The started intent is a chooser, which carries the actual send intent in EXTRA_INTENT;
        // its text starts with the commodity name and the price line.
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.startsWith("Crude Oil WTI\n71.85 $\n"))
    }

    @Test
    fun premiumPeriodsAreRefusedToFreeUsersOnly() {
        val (activity, _) = start()
        shadowOf(activity).clearNextStartedActivities()
        // A free user's tap on the premium period is refused with a toast and the premium screen,
        // and the stored period stays at 12.
        activity.findViewById<View>(R.id.fr_commodity_btn_6).performClick()
        assertEquals(app.getString(R.string.msg_premium_required), ShadowToast.getTextOfLatestToast())
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(12, NewsQueryHelper(app).period)

        // Granting the premium entitlement through the manager's listener makes the same button
        // accepted: period 17, no premium screen, and the button marked selected.
        PremiumManager.onReceived(CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium")))))
        activity.findViewById<View>(R.id.fr_commodity_btn_6).performClick()
        assertEquals(17, NewsQueryHelper(app).period)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.findViewById<View>(R.id.fr_commodity_btn_6).isSelected)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPullRefreshesTheScreenShownAndNoSpinnerIsLeft() {
        // The spinner's animation, whose end starts the refresh, ends only where views are really drawn.
        ShadowView.setUseRealDrawTraversals(true)
        // The flag is static, so the finally block resets it even when an assertion fails, and
        // later tests draw as usual.
        try {
            val quotes = "financialmodelingprep.com/api/v3/quotes/commodity"
            // Only the first entry has price 3.1, so the screen chosen at spinner index 2 is
            // expected to read that entry and show it with two decimals.
            ServedData.write(quotes, """[{"symbol":"NGUSD","price":3.1},{"symbol":"GCUSD","price":2412.3}]""")
            val (activity, _) = start()
            // Another commodity replaces the energy screen with a new one.
            activity.findViewById<Spinner>(R.id.energy_chooser_spinner).setSelection(2)
            ServedData.await { text(activity, R.id.fr_news_tv_price) == "3.10 $" }
            // New prices are written before the pull, so the refresh has a visible effect to wait
            // for.
            ServedData.write(quotes, """[{"symbol":"NGUSD","price":3.25},{"symbol":"GCUSD","price":2420}]""")
            pull(activity, activity.findViewById<View>(R.id.fr_news_tv_price))
            // Only the replacing screen's swipe layout may be refreshing; an extra id would mean
            // another layout still in the hierarchy took the gesture too.
            assertEquals(listOf(R.id.fr_single_commodity_swipe_refresh), refreshing(activity.window.decorView))
            ServedData.await { text(activity, R.id.fr_news_tv_price) == "3.25 $" }
            // The spinner must also stop once the new price has landed, not be left running.
            ServedData.await { refreshing(activity.window.decorView).isEmpty() }

            // A tab that replaces another tab: its own swipe layout answers.
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // Switching away and back puts a new quotes tab in place; idling 700 ms between the
            // switches lets the first switch's pending work and animations run.
            tabs.selectedItemId = R.id.bottom_navigation_converter
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            tabs.selectedItemId = R.id.bottom_navigation_quotes
            ServedData.await { activity.findViewById<View>(R.id.amount_view) != null }
            ServedData.write(quotes, """[{"symbol":"GCUSD","price":2430}]""")
            pull(activity, activity.findViewById<View>(R.id.recycler_view_quotes))
            assertEquals(listOf(R.id.swipe_container), refreshing(activity.window.decorView))
            // 2430 is shown with a thousands separator and two decimals.
            ServedData.await { text(activity, R.id.amount_view) == "2,430.00 $" }
            ServedData.await { refreshing(activity.window.decorView).isEmpty() }
        } finally {
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    @Test
    fun offlineRefreshOnlyWarnsAndTheCachedQuoteShows() {
        val (activity, fragment) = start()
        ServedData.await { activity.findViewById<TextView>(R.id.fr_news_tv_price).text.isNotEmpty() }
        // The fetched quote is cached and read back off the main thread, which draws it again; let that land first.
        repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.fr_single_commodity_swipe_refresh)
        // Set by hand as a pull would set it, so the test can watch the retry clear it.
        swipe.isRefreshing = true
        fragment.onRetry()
        // Offline, onRetry shows the no-connection toast.
        assertEquals(app.getString(R.string.message_no_connection), ShadowToast.getTextOfLatestToast())
        // The spinner is held for exactly 500 ms: it is still on after 499 ms and off after one
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertTrue(swipe.isRefreshing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertFalse(swipe.isRefreshing)

        // Offline nothing is fetched, so a new screen shows the quote that the first one cached.
        val (cached, _) = start()
        ServedData.await { cached.findViewById<TextView>(R.id.fr_news_tv_price).text.toString() == "71.85 $" }
    }
}
