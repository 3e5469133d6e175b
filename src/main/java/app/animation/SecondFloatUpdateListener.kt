/*
 * Pushes each animation frame's float into the drawable's secondValue.
 */
package app.animation

import android.animation.ValueAnimator

class SecondFloatUpdateListener(val drawable: AnimatedDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        drawable.secondValue = animator.animatedValue as Float
        // Runs after the assignment so the redraw sees this frame's value.
        drawable.invalidateSelf()
    }
}
