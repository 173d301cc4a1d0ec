package app.chart;

import helpers.DateFormatter;
import helpers.NumberFormatter;

import app.model.EnergyChartPoint;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norvelio.metalcharts.R;

import java.util.List;
import java.util.Locale;

/**
 * Marker for a highlighted chart point. Entries are read at index highlight.getXIndex(), so the list must
 * cover every index the chart can highlight.
 */
public class ChartMarkerView extends MarkerView {

    private TextView labelView = findViewById(R.id.marker_value);
    private TextView valueView = findViewById(R.id.marker_date);
    private Resources resources;
    private int screenWidth;
    private int chartMode;
    private List entries;

    public ChartMarkerView(Context context, int layout, List entries, int chartMode) {
        super(context, layout);
        this.entries = entries;

        resources = context.getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        this.chartMode = chartMode;
    }

    // On the right half of the screen the marker is shifted to the left of the touch point
    @Override
    public int getXOffset(float xPos) {
        // Integer division, so a touch at exactly half the width (540 of 1080 px) takes the
        // right-half branch.
        if (xPos < (screenWidth /2 )) {
            return 0;
        }
        return -(getWidth());
    }

    @Override
    public int getYOffset(float xPos) {
        // Offset by the full marker height so the marker sits above the touch point.
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        labelView.setText(String.format(Locale.getDefault(), resources.getString(R.string.marker_value_format),
                NumberFormatter.formatValue(e.getVal())));
        // Mode 11 entries carry timestamps in seconds, other modes carry date strings
        if (chartMode == 11) {
            // Multiplying by 1000L gives milliseconds in long arithmetic, e.g. 1_700_000_000 s
            // becomes 1_700_000_000_000 ms.
            valueView.setText(DateUtils.formatDateTime(getContext(), ((EnergyChartPoint)entries.get(highlight.getXIndex())).getTimestamp() * 1000L, DateUtils.FORMAT_SHOW_TIME));
        } else {
            valueView.setText(DateFormatter.formatForMarker((((EnergyChartPoint)entries.get(highlight.getXIndex())).getDate())));
        }
    }
}
