// Stand-in for MPAndroidChart 2.2.x components.AxisBase.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected int gridColor = 0xFFBDBDBD;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }
}
