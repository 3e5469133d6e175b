/*
 * Copies each frame's float into the drawable's thirdValue and requests a redraw.
 */
package app.animation

import android.animation.ValueAnimator

class ThirdFloatUpdateListener(val drawable: AnimatedDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast throws unless the animator yields Float values.
        drawable.thirdValue = animator.animatedValue as Float
        drawable.invalidateSelf()
    }
}
