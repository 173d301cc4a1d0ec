package viewsupport;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Start, end and cancel callbacks of a view animation started through ViewAnimations.
 */
public interface ViewAnimationListener extends ViewPropertyAnimatorListener {
}
