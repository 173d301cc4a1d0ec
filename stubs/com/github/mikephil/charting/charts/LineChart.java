// Stand-in for MPAndroidChart 2.2.x LineChart (the library is not served here): it keeps the axes, the
// settings and the data set it is given, and draws the data set as a plain line (filled when asked).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Only the data line and its fill are drawn: the axes, grid, legend, description, borders, marker
 * view, value texts and no-data description, which the library draws, are kept here but never
 * drawn. Touches neither scale, zoom nor select a value, so the value-selected listener is never
 * called.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private String description;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private int maxVisibleValueCount = 100;
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private OnChartValueSelectedListener selectionListener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDescription(String text) {
        description = text;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setMarkerView(MarkerView v) {
        markerView = v;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    public ChartData getData() {
        return data;
    }

    public String getNoDataText() {
        return noDataText;
    }

    /** The stand-in does not animate, it redraws. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        List<Entry> entries = data instanceof LineData ? ((LineData) data).getDataSet().getEntries() : null;
        if (entries == null || entries.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF757575);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        LineDataSet set = ((LineData) data).getDataSet();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int lastIndex = 1;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
            lastIndex = Math.max(lastIndex, e.getXIndex());
        }
        float range = max > min ? max - min : 1f;
        // Entries are joined by straight segments, with no circles and no cubic curve whatever the
        // data set asks, and the lowest and highest values touch the bottom and top edges. The
        // library draws circles by default and leaves axis space around the data.
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = w * entries.get(i).getXIndex() / lastIndex;
            float y = h - h * (entries.get(i).getVal() - min) / range;
            if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
        }
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(w * entries.get(entries.size() - 1).getXIndex() / lastIndex, h);
            fill.lineTo(w * entries.get(0).getXIndex() / lastIndex, h);
            fill.close();
            if (set.fillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds(0, 0, (int) w, (int) h);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(set.fillAlpha);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, set.lineWidth, getResources().getDisplayMetrics()));
        canvas.drawPath(line, paint);
    }
}
