/*
 * Draws text with an outline. A second AppCompatTextView, built from the same attributes, paints
 * the glyphs filled and stroked in the stroke colour; it is drawn first and the normal text is
 * drawn over it. Measuring grows this view by the stroke width and measures the outline view to
 * exactly that size. Layout bounds and layout params are forwarded to it so the two stay aligned,
 * and its text is copied over during both measure and draw.
 */
package com.pelnoren.bkfire.club.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.pelnoren.bkfire.club.app.R.styleable
import kotlin.math.roundToInt

class StrokedTextView : AppCompatTextView {

    private val strokeWidth: Float

    private val strokeTextView: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Index 0 is the stroke colour and index 1 the stroke width, which defaults to 0.
        val styleable = context.obtainStyledAttributes(attrs, styleable.styleableOtherTwoIds)
        val strokeColor = styleable.getColor(0, 0xFFFFFF)
        strokeWidth = styleable.getDimension(1, 0F)
        styleable.recycle()

        // Built from the same attrs and style, so it gets the same text size and padding. It is
        // never added as a child and is only drawn by hand in onDraw.
        strokeTextView = AppCompatTextView(context, attrs, defStyleAttr)
        val paint2 = strokeTextView.paint
        // FILL_AND_STROKE thickens each glyph by the stroke width, leaving a rim visible around
        // the normal text drawn on top.
        paint2.style = Paint.Style.FILL_AND_STROKE
        paint2.strokeWidth = strokeWidth // 描边宽度
        strokeTextView.setTextColor(strokeColor) // 描边颜色
        strokeTextView.gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val drawText = strokeTextView.text
        // Copies the text only when it differs, which avoids resetting the outline view on every
        // frame.
        if (drawText == null || !drawText.equals(text)) {
            strokeTextView.text = text
        }
        // The outline is drawn first, so the main text covers its centre.
        strokeTextView.draw(canvas)
        // Shifts the main text right by half the stroke so it sits centred inside the widened
        // outline.
        canvas.translate(strokeWidth / 2F, 0F)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Gives the outline view the same bounds as this view.
        strokeTextView.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val runText = strokeTextView.text
        // The outline view's text is synced here, during measure, and again before drawing.
        if (runText == null || !runText.equals(text)) {
            strokeTextView.text = text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, 100×40 measured text with a 6 px stroke becomes 106×46.
        val strokedWidth = (measuredWidth + strokeWidth).roundToInt()
        val strokeHeight = (measuredHeight + strokeWidth).roundToInt()
        setMeasuredDimension(strokedWidth, strokeHeight)
        strokeTextView.measure(
            MeasureSpec.makeMeasureSpec(
                strokedWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                strokeHeight,
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Forwarded so the outline view carries the same layout params as this view.
        strokeTextView.layoutParams = params
        super.setLayoutParams(params)
    }
}
