// Stand-in for MPAndroidChart 2.2.x components.AxisBase.
package V3;

public abstract class a_2 extends b_2 {

    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected int gridColor = 0xFFBDBDBD;

    /** setDrawAxisLine */
    public void t(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** setDrawGridLines */
    public void u(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setDrawLabels */
    public void v(boolean enabled) {
        drawLabels = enabled;
    }

    /** setGridColor */
    public void w(int color) {
        gridColor = color;
    }
}
