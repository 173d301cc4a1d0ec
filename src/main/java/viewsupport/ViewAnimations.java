/*
 * A holder that can't be instantiated, whose animate returns ViewCompat's property animator for
 * the view; callers chain property changes and a listener onto it.
 */
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Entry point for view property animations; the returned builder takes a ViewAnimationListener.
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return ViewCompat.animate(view);
    }
}
