/*
 * Measures an AspectRatioLayout with an exact width of 1024 and an exact height of 100, and checks
 * that it comes out 1024 by 500. The height spec is ignored, and the height is derived from the
 * width alone.
 */
package com.peltemex.voiceart.art

import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import com.peltemex.voiceart.widgets.AspectRatioLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspectRatioLayoutTest {

    @Test
    fun heightFollowsWidthWhateverTheHeightSpec() {
        val layout = AspectRatioLayout(RuntimeEnvironment.getApplication(), null)
        layout.measure(
            MeasureSpec.makeMeasureSpec(1024, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        )
        assertEquals(1024, layout.measuredWidth)
        assertEquals(500, layout.measuredHeight)
    }
}
