// Stand-in for MPAndroidChart 2.2.x listener.OnChartValueSelectedListener.
package b4;

import W3.f_2;
import Y3.b_2;

public interface d_2 {
    /** onNothingSelected */
    void a();

    /** onValueSelected */
    void b(f_2 e, int dataSetIndex, b_2 h);
}
