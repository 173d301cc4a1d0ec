// Stand-in for MPAndroidChart 2.2.x formatter.ValueFormatter.
package X3;

public interface f_2 {
    /** getFormattedValue */
    String a(float value, W3.f_2 entry, int dataSetIndex, d4.f_2 viewPortHandler);
}
