package com.peltemex.voiceart.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import home.HomeViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * The in-paint mask the user draws over the selected image. A finished stroke is handed to the
 * shared ViewModel (mask path, mask available); the mask marks the strokes, or everything else
 * once inverted.
 */
class InPaintView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var sharedVM: HomeViewModel? = null
    private var path: Path? = null
    private var inverted = false
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 40f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    fun setSharedVM(vm: HomeViewModel) {
        sharedVM = vm
    }

    fun setPath(path: Path?) {
        this.path = path
        invalidate()
    }

    fun invertMask() {
        inverted = !inverted
        invalidate()
    }

    fun clearMask() {
        inverted = false
        sharedVM?.setCurrentMaskPath(null)
        sharedVM?.setMaskAvailable(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path = (path ?: Path()).apply { moveTo(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> path?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                sharedVM?.setCurrentMaskPath(path)
                sharedVM?.setMaskAvailable(true)
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (inverted) canvas.drawColor(MASK_COLOR)
        paint.color = if (inverted) KEPT_COLOR else MASK_COLOR
        path?.let { canvas.drawPath(it, paint) }
    }

    /**
     * Writes the mask at this view's size as a PNG in the cache folder: white where the image is to
     * be painted, black elsewhere.
     */
    fun maskUri(): Uri {
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mask.eraseColor(if (inverted) Color.WHITE else Color.BLACK)
        paint.color = if (inverted) Color.BLACK else Color.WHITE
        path?.let { Canvas(mask).drawPath(it, paint) }
        val file = File(context.cacheDir, "mask${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    companion object {
        private const val MASK_COLOR = 0x80FF0000.toInt()
        private const val KEPT_COLOR = 0x80FFFFFF.toInt()
    }
}
