// Stand-in for MPAndroidChart 2.2.x components.XAxis.
package V3;

public class e_2 extends a_2 {

    /** XAxis.XAxisPosition */
    public enum a_2 { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    protected a_2 position = a_2.TOP;
    protected boolean avoidFirstLastClipping = false;

    /** setPosition */
    public void F(a_2 position) {
        this.position = position;
    }

    /** setAvoidFirstLastClipping */
    public void E(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
