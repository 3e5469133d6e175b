package com.peltemex.voiceart.art

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import app.animation.AnimatedDrawable
import app.animation.SecondFloatUpdateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimatedDrawableTest {

    @Test
    fun animatorUpdateMovesValueAndAsksForRedraw() {
        val drawable = AnimatedDrawable()
        val redrawn = mutableListOf<Drawable>()
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { redrawn += who }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(SecondFloatUpdateListener(drawable))
        animator.setCurrentFraction(0.25f)

        assertEquals(0.25f, drawable.secondValue, 0.001f)
        assertEquals(0f, drawable.firstValue, 0f)
        assertSame(drawable, redrawn.single())
    }
}
