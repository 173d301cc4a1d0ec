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

import V3.c_2;
import V3.d_2;
import V3.e_2;
import V3.f_2;
import W3.g_2;
import W3.h_2;

public class LineChart extends View {

    private final e_2 xAxis = new e_2();
    private final f_2 axisLeft = new f_2();
    private final f_2 axisRight = new f_2();
    private final c_2 legend = new c_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private W3.d_2 data;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private String description;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private int maxVisibleValueCount = 100;
    private d_2 markerView;
    private boolean drawMarkerViews = true;
    private b4.d_2 selectionListener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e_2 getXAxis() {
        return xAxis;
    }

    public f_2 getAxisLeft() {
        return axisLeft;
    }

    public f_2 getAxisRight() {
        return axisRight;
    }

    public c_2 getLegend() {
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

    public void setMarkerView(d_2 v) {
        markerView = v;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setOnChartValueSelectedListener(b4.d_2 l) {
        selectionListener = l;
    }

    public void setData(W3.d_2 data) {
        this.data = data;
        invalidate();
    }

    public W3.d_2 getData() {
        return data;
    }

    public String getNoDataText() {
        return noDataText;
    }

    /** animateX: the stand-in does not animate, it redraws. */
    public void b(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        List<W3.f_2> entries = data instanceof g_2 ? ((g_2) data).getDataSet().getEntries() : null;
        if (entries == null || entries.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF757575);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        h_2 set = ((g_2) data).getDataSet();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int lastIndex = 1;
        for (W3.f_2 e : entries) {
            min = Math.min(min, e.a());
            max = Math.max(max, e.a());
            lastIndex = Math.max(lastIndex, e.getXIndex());
        }
        float range = max > min ? max - min : 1f;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = w * entries.get(i).getXIndex() / lastIndex;
            float y = h - h * (entries.get(i).a() - min) / range;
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
