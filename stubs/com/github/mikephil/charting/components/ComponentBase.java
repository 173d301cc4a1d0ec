// Stand-in for MPAndroidChart 2.2.x components.ComponentBase (the library is not served here).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The size in dp. */
    public void setTextSize(float size) {
        // The size is kept as given here, unlike the library, which holds it between 6 and 24.
        textSize = size;
    }
}
