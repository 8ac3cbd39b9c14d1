/*
 * Lets a scrollable edit text handle its own drag inside a scrolling parent. On finger down it
 * asks the parent not to intercept touches, and on finger up it lifts that request. Returning
 * false leaves normal touch handling to the view.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.isScrollable

internal class ParentScrollTouchListener(private val editText: AppCompatEditText) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (editText.isScrollable()) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else if (MotionEvent.ACTION_UP == event.actionMasked) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
