// Stand-in for MPAndroidChart 2.2.x components.YAxis.
package V3;

import X3.h_2;

public class f_2 extends a_2 {

    protected float granularity = 1f;
    protected boolean granularityEnabled = false;
    protected h_2 valueFormatter;

    /** setGranularity */
    public void T(float granularity) {
        this.granularity = granularity;
    }

    /** setGranularityEnabled */
    public void U(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** setValueFormatter */
    public void V(h_2 formatter) {
        valueFormatter = formatter;
    }
}
