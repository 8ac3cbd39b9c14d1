/*
 * Keeps a scrollable edit text's drag from being taken by its scrolling parent: on press the
 * parent is told not to intercept, and on release interception is allowed again.
 */
package app.flow2

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.isScrollable

class EditTextTouchListener(
    private val editText: AppCompatEditText,
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        if (editText.isScrollable()) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event for the edit text's own handling, such as cursor
        // placement and scrolling.
        return false
    }
}
