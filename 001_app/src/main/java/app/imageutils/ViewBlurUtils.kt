package app.imageutils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * Frosted-glass backgrounds: a view drawn over an image gets, as its background, a blurred copy of
 * the part of the image that lies under it.
 */
object ViewBlurUtils {
    private const val DEFAULT_SCALE = 8
    private const val DEFAULT_RADIUS = 2

    /**
     * Sets [target]'s background to the blurred part of [source] under it. The target keeps the
     * corner radius of a shape background it had. Nothing happens before both views are laid out.
     */
    @JvmStatic
    fun applyDefaultBlur(source: View, target: View) {
        if (source.width <= 0 || source.height <= 0 || target.width <= 0 || target.height <= 0) return
        val sourceLocation = IntArray(2)
        val targetLocation = IntArray(2)
        source.getLocationInWindow(sourceLocation)
        target.getLocationInWindow(targetLocation)
        val left = (targetLocation[0] - sourceLocation[0]).toFloat()
        val top = (targetLocation[1] - sourceLocation[1]).toFloat()

        // The covered part is drawn at 1/DEFAULT_SCALE size, which already softens it, then blurred.
        val width = (target.width / DEFAULT_SCALE).coerceAtLeast(1)
        val height = (target.height / DEFAULT_SCALE).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(width.toFloat() / target.width, height.toFloat() / target.height)
        canvas.translate(-left, -top)
        source.draw(canvas)
        boxBlur(bitmap, DEFAULT_RADIUS)

        val drawable = RoundedBitmapDrawableFactory.create(target.resources, bitmap)
        (target.background as? GradientDrawable)?.let { drawable.cornerRadius = it.cornerRadius }
        target.background = drawable
    }

    /** Two passes of a horizontal and vertical box blur of the given radius, in place. */
    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        repeat(2) {
            blurLine(pixels, buffer, w, h, radius, horizontal = true)
            blurLine(buffer, pixels, w, h, radius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun blurLine(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                for (k in -radius..radius) {
                    val j = (i + k).coerceIn(0, length - 1)
                    val color = if (horizontal) src[line * w + j] else src[j * w + line]
                    a += color ushr 24
                    r += (color shr 16) and 0xFF
                    g += (color shr 8) and 0xFF
                    b += color and 0xFF
                    count++
                }
                val out = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
                if (horizontal) dst[line * w + i] = out else dst[i * w + line] = out
            }
        }
    }
}
