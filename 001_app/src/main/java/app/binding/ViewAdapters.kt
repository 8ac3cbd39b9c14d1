package app.binding

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Binding adapters for plain views. */
object ViewAdapters {
    private const val PRESSED_ALPHA = 0.6f

    /** When enabled, the view fades while a finger is down on it. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setPressEffect(view: View, enabled: Boolean) {
        if (!enabled) {
            view.setOnTouchListener(null)
            return
        }
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
