// Stand-in for MPAndroidChart 2.2.x data.LineDataSet: the entries and how the line is drawn.
package W3;

import android.graphics.drawable.Drawable;

import java.util.List;

public class h_2 {

    private final List<f_2> entries;
    private final String label;
    public X3.f_2 valueFormatter;
    public boolean drawFilled = false;
    public int fillAlpha = 85;
    public int fillColor = 0xFF8CEAFF;
    public Drawable fillDrawable;
    public float lineWidth = 1f;
    public float cubicIntensity = 0.2f;
    public boolean drawCircles = true;
    public boolean drawCubic = false;
    public boolean drawHighlightIndicator = true;
    public int color = 0xFF8CEAFF;

    public h_2(List<f_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<f_2> getEntries() {
        return entries;
    }

    /** setValueFormatter */
    public void b(X3.f_2 formatter) {
        valueFormatter = formatter;
    }

    /** setDrawFilled */
    public void Z(boolean filled) {
        drawFilled = filled;
    }

    /** setFillAlpha */
    public void a0(int alpha) {
        fillAlpha = alpha;
    }

    /** setFillColor */
    public void b0(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    /** setFillDrawable */
    public void c0(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** setLineWidth (dp) */
    public void d0(float width) {
        lineWidth = width;
    }

    /** setCubicIntensity */
    public void e0(float intensity) {
        cubicIntensity = intensity;
    }

    /** setDrawCircles */
    public void f0(boolean enabled) {
        drawCircles = enabled;
    }

    /** setDrawCubic */
    public void g0(boolean enabled) {
        drawCubic = enabled;
    }

    /** setDrawHorizontalHighlightIndicator */
    public void W(boolean enabled) {
        drawHighlightIndicator = enabled;
    }

    /** the line colour */
    public void T(int color) {
        this.color = color;
    }
}
