// Stand-in for MPAndroidChart 2.2.x components.Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
