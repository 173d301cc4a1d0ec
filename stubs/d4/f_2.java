// Stand-in for MPAndroidChart 2.2.x utils.ViewPortHandler (the chart area; passed to value formatters).
package d4;

public class f_2 {
}
