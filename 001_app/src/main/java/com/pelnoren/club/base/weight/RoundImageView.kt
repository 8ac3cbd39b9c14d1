/*
 * An image view that draws its image clipped to a rectangle with rounded corners. The radius is
 * read once at construction, onSizeChanged rebuilds the shared clip path for the new size, and
 * onDraw clips the canvas to that path before the image is drawn.
 */
package com.pelnoren.club.base.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import resources.Styleables

class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    @JvmField
    var viewWidth = 0
    @JvmField
    var viewHeight = 0
    @JvmField
    val roundPath = Path()
    @JvmField
    val cornerRadius: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.RoundImageView)
        // Index 0 is the first attribute of the styleable; if it is absent the radius is 0 and the
        // corners stay square.
        cornerRadius = typedArray.getDimension(0, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // Clipping comes before super.onDraw so that the image is confined to the path.
        canvas?.clipPath(roundPath)
        super.onDraw(canvas)
    }

    // Rebuilds the clip path as a rectangle with quadratic-curve corners of cornerRadius.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        roundPath.reset()
        roundPath.moveTo(cornerRadius, 0f)
        roundPath.lineTo(viewWidth - cornerRadius, 0f)
        // With a width of 200 and a radius of 20, the top edge runs from x 20 to 180, then curves
        // through the control point (200, 0) to end at (200, 20).
        roundPath.quadTo(viewWidth.toFloat(), 0f, viewWidth.toFloat(), cornerRadius)
        roundPath.lineTo(viewWidth.toFloat(), viewHeight - cornerRadius)
        roundPath.quadTo(viewWidth.toFloat(), viewHeight.toFloat(), viewWidth - cornerRadius, viewHeight.toFloat())
        roundPath.lineTo(cornerRadius, viewHeight.toFloat())
        roundPath.quadTo(0f, viewHeight.toFloat(), 0f, viewHeight - cornerRadius)
        roundPath.lineTo(0f, cornerRadius)
        roundPath.quadTo(0f, 0f, cornerRadius, 0f)
    }
}
