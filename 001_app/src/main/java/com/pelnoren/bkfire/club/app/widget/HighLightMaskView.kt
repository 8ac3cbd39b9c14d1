package com.pelnoren.bkfire.club.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Guide overlay: dims everything under it except one anchor view, whose bounds are cut out of the
 * dim by a caller-given shape drawer. A tap inside the cut-out runs the caller's action; other
 * touches are swallowed so the screen under the guide cannot be used until it is followed.
 */
class HighLightMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var maskColor: Int = DEFAULT_MASK_COLOR
        set(value) {
            field = value
            invalidate()
        }

    private var anchor: View? = null
    private var onHighlightClick: (() -> Unit)? = null
    private var drawer: (Canvas, RectF, Paint) -> Unit = { canvas, rect, paint -> canvas.drawRect(rect, paint) }
    private val highlightRect = RectF()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val anchorLocation = IntArray(2)
    private val selfLocation = IntArray(2)
    private var downInside = false

    /**
     * Cuts [anchorView] out of the mask, drawn by [shapeDrawer] (e.g. a rounded rectangle);
     * [onClick] runs when the user taps the highlighted area.
     */
    fun highlight(
        anchorView: View,
        onClick: () -> Unit,
        shapeDrawer: (Canvas, RectF, Paint) -> Unit,
    ) {
        anchor = anchorView
        onHighlightClick = onClick
        drawer = shapeDrawer
        invalidate()
    }

    private fun updateHighlightRect(): Boolean {
        val view = anchor ?: return false
        view.getLocationOnScreen(anchorLocation)
        getLocationOnScreen(selfLocation)
        val left = (anchorLocation[0] - selfLocation[0]).toFloat()
        val top = (anchorLocation[1] - selfLocation[1]).toFloat()
        highlightRect.set(left, top, left + view.width, top + view.height)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(maskColor)
        if (updateHighlightRect()) {
            drawer(canvas, highlightRect, clearPaint)
        }
        canvas.restoreToCount(layer)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inside = updateHighlightRect() && highlightRect.contains(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downInside = inside
            MotionEvent.ACTION_UP -> {
                if (downInside && inside) {
                    performClick()
                    onHighlightClick?.invoke()
                }
                downInside = false
            }
            MotionEvent.ACTION_CANCEL -> downInside = false
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val DEFAULT_MASK_COLOR = 0xB3000000.toInt()
    }
}
