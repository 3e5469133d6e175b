/*
 * Shows a ProgressDialog over a plain activity and moves the paused frame clock forward by hand.
 * The drawable's three values must turn positive one after another, and dismissing the dialog must
 * stop every animator. The dialog is shown before its drawable, layout or animators are read. The
 * test checks that the content layout's first ImageView holds that same drawable.
 */
package com.peltemex.voiceart.art

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import app.prompt.ProgressDialog
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressDialogTest {

    @Test
    fun progressDialogGrowsTheDotsInTurnWhileShown() {
        // Frames run only as the test moves the clock, one frame per step.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ProgressDialog(activity, MainScope()).apply { show() }
        val drawable = dialog.drawable
        val layout = dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertSame(drawable, (layout.getChildAt(0) as ImageView).drawable)
        fun after(ms: Long): List<Boolean> {
            // The number of 20 ms steps is ms / 20 rounded down, so after(100) runs five steps.
            // Readings are cumulative: the two after(200) calls below stand at 300 ms and 500 ms
            // since show.
            repeat((ms / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            return listOf(drawable.firstValue, drawable.secondValue, drawable.thirdValue).map { it > 0f }
        }

        assertEquals(listOf(true, false, false), after(100))
        assertEquals(listOf(true, true, false), after(200))
        assertEquals(listOf(true, true, true), after(200))
        assertTrue(dialog.animators.all { it.isRunning })

        dialog.dismiss()
        assertFalse(dialog.animators.any { it.isStarted })
    }
}
