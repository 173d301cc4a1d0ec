/*
 * Lets a LinearLayout inside a CoordinatorLayout slide out of view and back in as vertical nested
 * scrolling happens. onStartNestedScroll opts in to the scroll, then each onNestedScroll looks at
 * the consumed vertical distance and calls hide or show. hide moves the view down, fades it out
 * and marks it GONE when its animation ends. The animating flag, written only by the hide
 * listener, stops repeated downward scrolls from restarting the hide.
 */
package com.norvelio.metalcharts.views;

import viewsupport.ViewAnimationListener;
import viewsupport.ViewAnimations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interpolation.SmoothInterpolator;

/**
 * Hides the layout while the content scrolls down and shows it again when it scrolls up.
 */
public class LinearLayoutBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private static final Interpolator interpolator = new SmoothInterpolator();

    /**
     * True from the start of a hide animation until it ends or is cancelled; show never sets it.
     */
    private boolean animating = false;

    /**
     * CoordinatorLayout builds a behavior named in layout XML through this two-argument
     * constructor by reflection, which is why it looks unused.
     */
    @SuppressWarnings("unused")
    public LinearLayoutBehavior(Context context, AttributeSet attrs) {
    }

    private void show(LinearLayout view) {
        view.setVisibility(View.VISIBLE);
        ViewAnimations.animate(view)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();

    }

    private void hide(final LinearLayout view) {
        ViewAnimations.animate(view)
                .translationY(168.0f)
                .alpha(0.0f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewAnimationListener() {
                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        // GONE is set only after the fade finishes, so the child stays VISIBLE
                        // while the hide runs and onNestedScroll will not call show until then.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }
                })
                .start();
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final LinearLayout child,
                                  final View target, final int dxConsumed, final int dyConsumed,
                                  final int dxUnconsumed, final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed is a downward scroll, e.g. 30 hides a visible child when no hide
        // is running; a negative one such as -30 shows a child that is not VISIBLE.
        if (dyConsumed > 0 && !this.animating && child.getVisibility()
                == View.VISIBLE)
            this.hide(child);
        else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            this.show(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final LinearLayout child, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Accepts only when the axes are exactly vertical, otherwise defers to the base behavior;
        // without true here onNestedScroll is never called.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
