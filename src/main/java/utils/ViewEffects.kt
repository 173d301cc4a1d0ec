/*
 * Gives any view a brief side-to-side shake through a single property animator.
 */
package utils

import android.animation.ObjectAnimator
import android.view.View

object ViewEffects {

    // A short shake that draws the eye to the view.
    fun emphasize(view: View) {
        // Keyframes swing 20 then 12 pixels each way and finish at 0, where the view began.
        ObjectAnimator.ofFloat(view, "translationX", 0f, 20f, -20f, 12f, -12f, 0f).setDuration(400).start()
    }
}
