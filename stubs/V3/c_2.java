// Stand-in for MPAndroidChart 2.2.x components.Legend.
package V3;

public class c_2 extends b_2 {
}
