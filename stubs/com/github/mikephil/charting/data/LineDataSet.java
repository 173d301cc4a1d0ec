// Stand-in for MPAndroidChart 2.2.x data.LineDataSet: the entries and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    public ValueFormatter valueFormatter;
    public boolean drawFilled = false;
    public int fillAlpha = 85;
    public int fillColor = 0xFF8CEAFF;
    public Drawable fillDrawable;
    public float lineWidth = 1f;
    public float cubicIntensity = 0.2f;
    public boolean drawCircles = true;
    public boolean drawCubic = false;
    public boolean drawHighlightIndicator = true;
    public int color = 0xFF8CEAFF;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** The width in dp. */
    public void setLineWidth(float width) {
        // Kept as given here; the library holds the width between 0.2 and 10.
        lineWidth = width;
    }

    public void setCubicIntensity(float intensity) {
        // Kept as given here; the library holds the intensity between 0.05 and 1.
        cubicIntensity = intensity;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHighlightIndicator = enabled;
    }

    /** The line colour. */
    public void setColor(int color) {
        this.color = color;
    }
}
