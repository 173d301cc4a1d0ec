// Stand-in for MPAndroidChart 2.2.x components.ComponentBase (the library is not served here).
package V3;

public abstract class b_2 {

    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;

    /** setEnabled */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /** setTextColor */
    public void h(int color) {
        textColor = color;
    }

    /** setTextSize (dp) */
    public void i(float size) {
        textSize = size;
    }
}
