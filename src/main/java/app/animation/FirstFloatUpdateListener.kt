/*
 * Feeds each animation frame's float into the drawable's firstValue and asks the drawable to
 * redraw.
 */
package app.animation

import android.animation.ValueAnimator

class FirstFloatUpdateListener(val drawable: AnimatedDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        drawable.firstValue = animator.animatedValue as Float
        drawable.invalidateSelf()
    }
}
