// Stand-in for MPAndroidChart 2.2.x data.LineData: x labels and one line data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData {

    /**
     * Holds a single data set, where the library's chart data keeps a list of them.
     */
    private final LineDataSet dataSet;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals);
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
