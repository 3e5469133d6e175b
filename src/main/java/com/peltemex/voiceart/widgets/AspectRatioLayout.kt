package com.peltemex.voiceart.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class AspectRatioLayout : RelativeLayout {
    private val TAG = AspectRatioLayout::class.java.name

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * Height always follows width and ignores heightMeasureSpec. For example, 1024 px wide gives
     * 1024 × 0.48828125 = 500 px tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Getting current width of the view
        var currentWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Maintained aspect ratio
        val aspectRatio = 0.48828125f

        // Calculating height according to the width with fixed aspect ratio
        var updatedHeight = (currentWidth * aspectRatio).toInt()

        // Overrides the widthMeasureSpec parameters with the current width as an exact size
        val updatedWidthMeasuredSpec = MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY)

        // Overrides the heightMeasureSpec parameters with the new height to fix the aspect ratio
        val updatedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(updatedHeight, MeasureSpec.EXACTLY)
        // Both specs are EXACTLY, so the RelativeLayout lays out its children inside this fixed
        // box.
        super.onMeasure(updatedWidthMeasuredSpec, updatedHeightMeasureSpec)
    }
}
