package app.animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Three dots side by side; the float listeners set each dot's scale (0 to 1) and invalidate.
 */
class AnimatedDrawable : Drawable() {
    var firstValue = 0f
    var secondValue = 0f
    var thirdValue = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val step = bounds.width() / 3f
        val radius = minOf(step, bounds.height().toFloat()) / 2f
        listOf(firstValue, secondValue, thirdValue).forEachIndexed { i, value ->
            canvas.drawCircle(bounds.left + step * (i + 0.5f), bounds.exactCenterY(), radius * value, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
