// Stand-in for MPAndroidChart 2.2.x highlight.Highlight: the x index and data set of a selected value.
package Y3;

public class b_2 {

    private final int xIndex;
    private final int dataSetIndex;

    public b_2(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    /** getXIndex */
    public int c() {
        return xIndex;
    }
}
