/*
 * Cubic Bezier from (0,0) to (1,1) with control points (0.4, 0) and (0.2, 1).
 */
package interpolation;

import android.view.animation.PathInterpolator;

/**
 * Fast-out, slow-in curve: quick to start, easing into the end.
 */
public class SmoothInterpolator extends PathInterpolator {

    public SmoothInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
