/*
 * Draws a rounded rectangle shifted up by a shared, mutable offset that is read at each draw.
 */
package app.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.jvm.internal.Ref

class RoundRectOffsetDrawer(
    private val offsetRef: Ref.FloatRef,
    private val radius: Float
) : (Canvas, RectF, Paint) -> Unit {

    override fun invoke(canvas: Canvas, rectF: RectF, paint: Paint) {
        // A copy, so the caller's rectangle is left unchanged.
        val targetRect = RectF(rectF)
        // If the offset is 12, the rectangle is drawn 12 pixels higher.
        targetRect.offset(0f, -offsetRef.element)
        canvas.drawRoundRect(targetRect, radius, radius, paint)
    }
}
