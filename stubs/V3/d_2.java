// Stand-in for MPAndroidChart 2.2.x components.MarkerView: a RelativeLayout holding the given layout.
package V3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import W3.f_2;
import Y3.b_2;

public abstract class d_2 extends RelativeLayout {

    public d_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** getXOffset */
    public abstract int b(float xpos);

    /** getYOffset */
    public abstract int c(float ypos);

    /** refreshContent */
    public abstract void d(f_2 e, b_2 highlight);
}
