// Stand-in for MPAndroidChart 2.2.x listener.OnChartValueSelectedListener.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onNothingSelected();

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);
}
