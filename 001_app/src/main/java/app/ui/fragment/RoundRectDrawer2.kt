/*
 * A drawing callback that paints the rectangle with the same x and y corner radius taken from the
 * constructor.
 */
package app.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RoundRectDrawer2(private val radius: Float) : (Canvas, RectF, Paint) -> Unit {

    override fun invoke(canvas: Canvas, rectF: RectF, paint: Paint) {
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }
}
