/*
 * Lets a finger drag the children of a FrameLayout around within it. A down event records the
 * child under the finger; onInterceptTouchEvent keeps passing events to that child until the
 * finger moves past the slop, then takes the gesture, and onTouchEvent moves the child by each
 * move's delta. Both paths share the touch fields, which are cleared on up or cancel.
 */
package com.pelnoren.bkfire.club.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * FrameLayout whose children can be dragged with a finger. A touch becomes a drag once it moves
 * past the touch slop, so taps still reach the child; the dragged child moves by its translation
 * and stays inside this layout's bounds.
 */
class DragFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels a finger must move from the down point, on either axis, before a drag
     * starts.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragChild: View? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> checkDragStart(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endTouch()
        }
        // Returning true once dragging sends the rest of the gesture to onTouchEvent, and the
        // child gets a cancel.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Reached when no child took the down event: keep the gesture if it is over a child.
            MotionEvent.ACTION_DOWN -> {
                startTouch(ev)
                return dragChild != null
            }
            MotionEvent.ACTION_MOVE -> {
                val child = dragChild ?: return false
                if (!dragging) {
                    checkDragStart(ev)
                    return true
                }
                moveChild(child, ev.x - lastX, ev.y - lastY)
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endTouch()
        }
        // While a child is held, every event is consumed; otherwise the default FrameLayout
        // handling decides.
        return dragChild != null || super.onTouchEvent(ev)
    }

    private fun startTouch(ev: MotionEvent) {
        dragChild = findChildUnder(ev.x, ev.y)
        dragging = false
        downX = ev.x
        downY = ev.y
        lastX = ev.x
        lastY = ev.y
    }

    private fun checkDragStart(ev: MotionEvent) {
        if (dragChild == null || dragging) return
        if (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop) {
            dragging = true
            // Restarting the deltas at the point where the slop was crossed keeps the child from
            // jumping by the slop distance.
            lastX = ev.x
            lastY = ev.y
            // Stops ancestors, such as a scrolling parent, from taking the gesture away in the
            // middle of a drag.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun endTouch() {
        dragging = false
        dragChild = null
    }

    private fun findChildUnder(x: Float, y: Float): View? {
        // Walks from the last child to the first, so the child drawn on top wins where children
        // overlap. The hit box is the layout position plus the translation, which is where the
        // child is seen.
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val left = child.left + child.translationX
            val top = child.top + child.translationY
            if (x >= left && x < left + child.width && y >= top && y < top + child.height) {
                return child
            }
        }
        return null
    }

    private fun moveChild(child: View, dx: Float, dy: Float) {
        // The child's edges are kept within this layout, padding included.
        val minX = (paddingLeft - child.left).toFloat()
        val maxX = (width - paddingRight - child.right).toFloat()
        val minY = (paddingTop - child.top).toFloat()
        val maxY = (height - paddingBottom - child.bottom).toFloat()
        // Ordering the bounds keeps coerceIn from throwing when the child is larger than the
        // space. For example, with a width of 300, no padding and a child spanning 0 to 400, minX
        // is 0 and maxX is -100, so the range becomes -100..0.
        child.translationX = (child.translationX + dx).coerceIn(minOf(minX, maxX), maxOf(minX, maxX))
        child.translationY = (child.translationY + dy).coerceIn(minOf(minY, maxY), maxOf(minY, maxY))
    }
}
