// Stand-in for MPAndroidChart 2.2.x components.YAxis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    protected float granularity = 1f;
    protected boolean granularityEnabled = false;
    protected YAxisValueFormatter valueFormatter;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
