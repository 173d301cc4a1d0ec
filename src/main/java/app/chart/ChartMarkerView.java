package app.chart;

import G3.DateFormatter;
import G3.NumberFormatter;

import J3.EnergyChartPoint;

import V3.d_2;

import W3.f_2;

import Y3.b_2;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Marker for a highlighted chart point. Entries are read at index highlight.c(), so the list must
 * cover every index the chart can highlight.
 */
public class ChartMarkerView extends d_2 {

    private TextView labelView = findViewById(2131362311);
    private TextView valueView = findViewById(2131362310);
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
    public int b(float xPos) {
        // Integer division, so a touch at exactly half the width (540 of 1080 px) takes the
        // right-half branch.
        if (xPos < (screenWidth /2 )) {
            return 0;
        }
        return -(getWidth());
    }

    @Override
    public int c(float xPos) {
        // Offset by the full marker height so the marker sits above the touch point.
        return -getHeight();
    }

    @Override
    public void d(f_2 e, b_2 highlight) {
        labelView.setText(String.format(Locale.getDefault(), resources.getString(2131886225),
                NumberFormatter.formatValue(e.a())));
        // Mode 11 entries carry timestamps in seconds, other modes carry date strings
        if (chartMode == 11) {
            // Multiplying by 1000L gives milliseconds in long arithmetic, e.g. 1_700_000_000 s
            // becomes 1_700_000_000_000 ms.
            valueView.setText(DateUtils.formatDateTime(getContext(), ((EnergyChartPoint)entries.get(highlight.c())).getTimestamp() * 1000L, DateUtils.FORMAT_SHOW_TIME));
        } else {
            valueView.setText(DateFormatter.formatForMarker((((EnergyChartPoint)entries.get(highlight.c())).getDate())));
        }
    }
}
