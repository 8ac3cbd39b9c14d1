/*
 * An ImageSpan that draws its drawable centered on the midpoint between the line's ascent and
 * descent rather than on the baseline.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * A null drawable throws here, because of !!.
 */
class VerticalCenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // For example, y 100, ascent -40 and descent 10 give (110+60)/2 = 85, and a drawable
        // bottom of 20 gives 85-10 = 75.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

}
