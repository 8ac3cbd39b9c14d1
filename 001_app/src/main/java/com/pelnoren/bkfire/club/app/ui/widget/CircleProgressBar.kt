/*
 * Draws a ring: a full circle in the background colour with an arc on top whose length follows
 * progress. The arc starts at the top and runs clockwise. Attributes from styleableFourIds set the
 * width, colours and starting progress, and each public setter triggers a redraw. onMeasure and
 * onSizeChanged compute the radius and the arc bounds around the origin, and onDraw moves the
 * origin to the view centre so both shapes land centred.
 */
package com.pelnoren.bkfire.club.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pelnoren.bkfire.club.app.R.styleable
import kotlin.math.min

class CircleProgressBar : View {

    /**
     * Half of this width is also taken off the radius when sizing, so the stroke stays inside the
     * view.
     */
    var progressBarWidth = 8f
        set(value) {
            field = value
            invalidate()
        }

    var progressBarBackgroundColor = Color.RED
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }

    var progressBarColor = Color.WHITE
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var radius: Float = 0F
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val arcBounds = RectF()

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        initWithAttrs(context, attrs)
    }

    private fun initWithAttrs(context: Context, attrs: AttributeSet?) {
        // Index 0 is the progress, 1 the background colour, 2 the progress colour and 3 the width.
        // The array is recycled only after all four reads.
        context.obtainStyledAttributes(attrs, styleable.styleableFourIds).let {
            progressBarWidth = it.getDimension(3, 8f)
            progressBarBackgroundColor = it.getColor(1, Color.RED)
            // The fallback is the field's current value, white.
            progressBarColor = it.getColor(2, progressBarColor)
            progress = it.getFloat(0, 0F)
            it.recycle()
        }
        // Both paints draw outlines only, and the round caps give the progress arc rounded ends.
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = progressBarWidth
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressBarWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius and arcBounds are centred on (0,0), so this translation must come before
        // either shape is drawn.
        canvas.translate(width / 2F, height / 2F)
        canvas.save()
        canvas.drawCircle(0f, 0f, radius, backgroundPaint)
        // Progress is a percentage. For example, 25 gives 25 / 100 * 360 = 90 degrees, a quarter
        // ring. The -90 start puts it at twelve o'clock.
        val sweepAngle = progress / 100f * 360
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The smaller side limits the ring. In a 100×80 view with width 8, the radius is 80 / 2 -
        // 4 = 36.
        radius = min(
            measuredWidth,
            measuredHeight

        ) / 2F - progressBarWidth / 2F

        arcBounds.set(-radius, -radius, radius, radius)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Recomputes the same values from the measured size after a size change, so the ring
        // follows the new bounds.
        radius = min(
            measuredWidth,
            measuredHeight

        ) / 2F - progressBarWidth / 2F

        arcBounds.set(-radius, -radius, radius, radius)
    }
}
