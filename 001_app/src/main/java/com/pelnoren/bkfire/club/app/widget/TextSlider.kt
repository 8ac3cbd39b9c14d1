package com.pelnoren.bkfire.club.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import java.util.Locale

/**
 * Material Slider that always shows its current value as text above the thumb. Whole-number values
 * are shown without decimals (20), others with one decimal (7.5).
 */
class TextSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.sliderStyle,
) : Slider(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidate()
        }

    init {
        // The value is drawn all the time, so the floating label of the base class is not shown.
        labelBehavior = LabelFormatter.LABEL_GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val range = valueTo - valueFrom
        val fraction = if (range > 0f) (value - valueFrom) / range else 0f
        val x = trackSidePadding + fraction * trackWidth
        val y = height / 2f - thumbRadius - textPaint.descent() - TEXT_GAP * resources.displayMetrics.density
        canvas.drawText(formatValue(value), x, y, textPaint)
    }

    private fun formatValue(v: Float): String =
        if (v == v.toInt().toFloat()) v.toInt().toString() else String.format(Locale.US, "%.1f", v)

    private companion object {
        const val TEXT_GAP = 4f
    }
}
