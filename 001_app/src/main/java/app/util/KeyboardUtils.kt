/*
 * Static forms of the app.ui keyboard extensions; hideKeyboard and hide both forward to the same
 * hideSoftKeyboard alias.
 */
package app.util

import android.view.MotionEvent
import android.view.View
import app.ui.hideKeyboard as hideSoftKeyboard
import app.ui.isTouchInside as isTouchInsideView

/** Static forms of the keyboard helpers of app.ui. */
object KeyboardUtils {
    fun hideKeyboard(view: View) = view.hideSoftKeyboard()

    fun hide(view: View) = view.hideSoftKeyboard()

    fun isTouchInside(view: View, event: MotionEvent): Boolean = view.isTouchInsideView(event)
}
