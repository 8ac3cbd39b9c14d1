/*
 * Blocks parent interception from finger down to finger up, but only while the edit text can
 * scroll.
 */
package app.ui.fragment

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.isScrollable

// Keeps the parent from intercepting touches while the edit text can scroll itself.
internal class EditTextTouchListener(
    private val editText: AppCompatEditText
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (editText.isScrollable()) {
            val motionEvent = event
            // 0 and 1 are ACTION_DOWN and ACTION_UP, so a cancel leaves the block in place.
            if (0 == motionEvent.actionMasked) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            } else if (1 == motionEvent.actionMasked) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false lets the edit text still handle the touch itself.
        return false
    }
}
