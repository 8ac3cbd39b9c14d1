/*
 * Paints the given rect on the canvas with equal x and y corner radii taken from the constructor.
 */
package app.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

internal class RoundRectDrawer (private val radius:Float): (Canvas, RectF, Paint) -> Unit  {
    override fun invoke(canvas: Canvas, rectF: RectF, paint: Paint) {
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }
}
