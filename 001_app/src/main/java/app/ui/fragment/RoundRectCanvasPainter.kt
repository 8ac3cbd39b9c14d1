/*
 * Draws the given bounds as a rounded rectangle with one radius for both corner axes.
 */
package app.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

internal class RoundRectCanvasPainter(private val radius: Float) : (Canvas, RectF, Paint) -> Unit {
    override fun invoke(canvas: Canvas, rectF: RectF, paint: Paint) {
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }
}
