// Stand-in for MPAndroidChart 2.2.x data.ChartData.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData {

    protected final List<String> xVals;
    protected int valueTextColor;
    protected float valueTextSize;

    protected ChartData(List<String> xVals) {
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }

    /**
     * Kept only; MPAndroidChart sets each data set's color.
     */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
