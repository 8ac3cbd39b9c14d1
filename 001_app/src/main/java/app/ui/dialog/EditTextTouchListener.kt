/*
 * Touch listener for an edit text that can scroll: on press it stops ancestors from intercepting
 * the gesture, and on release it allows interception again.
 */
package app.ui.dialog

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.isScrollable

class EditTextTouchListener(private val editText: AppCompatEditText) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While the text can scroll, keep the parent from taking over the gesture
        if (editText.isScrollable()) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // Returning false leaves the event to the edit text's own handling, such as scrolling.
        return false
    }
}
