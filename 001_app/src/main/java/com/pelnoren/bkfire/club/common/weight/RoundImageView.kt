/*
 * Image view that clips its drawing to a rounded rectangle. The corner radius is read once from
 * styled attributes. onSizeChanged rebuilds a closed Path from the measured size, and onDraw clips
 * the canvas to that path before the image is drawn.
 */
package com.pelnoren.bkfire.club.common.weight

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelnoren.bkfire.club.common.R

/**
 * 用Path类实现圆角
 */
class RoundImageView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    private val clipPath = Path()
    private var measuredWidth = 0
    private var measuredHeight = 0
    private val cornerRadius: Float

    init {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.styleableAttrs)
        // Index 0 of the styleable array is read as a pixel dimension; with no attribute the
        // radius is 0 and the path is a plain rectangle.
        cornerRadius = ta.getDimension(0, 0f)
        ta.recycle()
    }

    protected override fun onDraw(canvas: Canvas) {
        // Clipping has to come before super.onDraw, or the image would be drawn without rounded
        // corners.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
        clipPath.reset()
        // The path runs clockwise and each corner is a quadratic curve whose control point is the
        // corner itself; for width 100 and radius 10 the top edge runs from x 10 to 90, then
        // curves to (100, 10).
        clipPath.moveTo(cornerRadius, 0f)
        clipPath.lineTo(measuredWidth - cornerRadius, 0f)
        clipPath.quadTo(measuredWidth.toFloat(), 0f, measuredWidth.toFloat(), cornerRadius)
        clipPath.lineTo(measuredWidth.toFloat(), measuredHeight - cornerRadius)
        clipPath.quadTo(measuredWidth.toFloat(), measuredHeight.toFloat(), (measuredWidth - cornerRadius), measuredHeight.toFloat())
        clipPath.lineTo(cornerRadius, measuredHeight.toFloat())
        clipPath.quadTo(0f, measuredHeight.toFloat(), 0f, (measuredHeight - cornerRadius))
        clipPath.lineTo(0f, cornerRadius)
        clipPath.quadTo(0f, 0f, cornerRadius, 0f)
    }
}
