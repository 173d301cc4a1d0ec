// Stand-in for MPAndroidChart 2.2.x data.Entry: a value at an x index.
package W3;

public class f_2 {

    private final float val;
    private final int xIndex;

    public f_2(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /** getVal */
    public float a() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
