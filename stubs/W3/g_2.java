// Stand-in for MPAndroidChart 2.2.x data.LineData: x labels and one line data set.
package W3;

import java.util.List;

public class g_2 extends d_2 {

    private final h_2 dataSet;

    public g_2(List<String> xVals, h_2 dataSet) {
        super(xVals);
        this.dataSet = dataSet;
    }

    public h_2 getDataSet() {
        return dataSet;
    }
}
