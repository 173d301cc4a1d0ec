// Stand-in for MPAndroidChart 2.2.x highlight.Highlight: the x index and data set of a selected value.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
