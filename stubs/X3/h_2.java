// Stand-in for MPAndroidChart 2.2.x formatter.YAxisValueFormatter.
package X3;

public interface h_2 {
    /** getFormattedValue */
    String a(float value, V3.f_2 yAxis);
}
