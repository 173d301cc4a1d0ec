// Stand-in for MPAndroidChart 2.2.x utils.ViewPortHandler (the chart area; passed to value formatters).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
