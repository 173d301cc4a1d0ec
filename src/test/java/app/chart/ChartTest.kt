/*
 * Robolectric tests for the chart screens. One drives ChartMarkerView directly to check its two
 * labels and where it sits relative to the touch. The other feeds a price history through
 * ServedData, opens the expanded chart for a commodity and reads the points the LineChart ends up
 * with.
 */
package app.chart

import app.model.EnergyChartPoint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.norvelio.metalcharts.R
import com.norvelio.metalcharts.activities.ActivityExpandedChar
import dataserver.ServedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChartTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun markerShowsThePointAboveTheTouchAndLeftOfItOnTheRightHalf() {
        val points = listOf(EnergyChartPoint(70.0, 1797206400L, "2026-12-14"), EnergyChartPoint(71.85, 1797292800L, "2026-12-15"))
        val marker = ChartMarkerView(app, R.layout.chart_marker, points, 13)
        // A highlight on index 1 picks the second point, whose price and timestamp fill the two
        // labels.
        marker.refreshContent(Entry(71.85f, 1), Highlight(1, 0))
        assertEquals("Price: 71.85", marker.findViewById<TextView>(R.id.marker_value).text.toString())
        assertEquals("Dec 15, 2026", marker.findViewById<TextView>(R.id.marker_date).text.toString())

        // The marker is never attached to a window, so it is measured with unspecified specs and
        // laid out by hand to give it a real width and height.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        marker.measure(spec, spec)
        marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
        val half = app.resources.displayMetrics.widthPixels / 2
        assertTrue(marker.width > 0)
        assertEquals(0, marker.getXOffset(half - 1f))
        // The flip is at half the screen width: one pixel left of it keeps offset 0, and at it the
        // marker shifts its whole width to the left.
        assertEquals(-marker.width, marker.getXOffset(half.toFloat()))
        // A negative height puts the marker's bottom edge at the touch, above the finger.
        assertEquals(-marker.height, marker.getYOffset(10f))
    }

    @Test
    fun expandedChartDrawsTheChosenCommoditysHistory() {
        // The rows come newest first, while the expected values run oldest first, so the screen
        // reverses them.
        ServedData.write("financialmodelingprep.com/api/v3/historical-price-full/NGUSD",
            """{"symbol":"NGUSD","historical":[{"date":"2026-12-15","close":3.2},{"date":"2026-12-14","close":3.4},""" +
                """{"date":"2026-12-13","close":0},{"date":"2026-12-11","close":3.1}]}""")
        val table = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityExpandedChar.ExpandedCharHelper().open(table, 102)
        // open only fires an intent from the plain activity; the chart activity is then built from
        // that captured intent.
        val activity = Robolectric.buildActivity(ActivityExpandedChar::class.java, shadowOf(table).nextStartedActivity).setup().get()
        val chart = activity.findViewById<LineChart>(R.id.line_chart)

        // The history loads asynchronously, so the test waits until the chart gets data.
        ServedData.await { chart.data != null }
        val data = chart.data as LineData
        assertEquals(listOf(3.1f, 3.4f, 3.2f), data.dataSet.entries.map { it.getVal() })
        // The zero day draws no point; each point's label is its own date.
        assertEquals(listOf("11 Dec", "14 Dec", "15 Dec"), data.dataSet.entries.map { data.xVals[it.xIndex] })
        assertEquals("Natural Gas", activity.supportActionBar!!.title)
    }
}
