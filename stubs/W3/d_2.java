// Stand-in for MPAndroidChart 2.2.x data.ChartData.
package W3;

import java.util.List;

public abstract class d_2 {

    protected final List<String> xVals;
    protected int valueTextColor;
    protected float valueTextSize;

    protected d_2(List<String> xVals) {
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }

    /** setValueTextColor */
    public void u(int color) {
        valueTextColor = color;
    }

    /** setValueTextSize */
    public void v(float size) {
        valueTextSize = size;
    }
}
