/*
 * Feeds every touch on the attached view into RedrawStrengthView.updateFromTouch with the touch x.
 * The last argument is true only when the gesture ends with up or cancel. Unless
 * hideFloatingWindow is set, the floating window and its text show while the finger is down and
 * strengthText is hidden. The three views swap back at the end of the gesture.
 */
package app.ui.helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.app.ui.widget.RedrawStrengthView

class RedrawTouchListener(private val strengthView: RedrawStrengthView) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                RedrawStrengthView.updateFromTouch(strengthView, x, false)
                if (!strengthView.hideFloatingWindow) {
                    ViewUtils.show(strengthView.floatingWindow)
                    ViewUtils.show(strengthView.floatingWindowText)
                    ViewUtils.invisible(strengthView.strengthText)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                RedrawStrengthView.updateFromTouch(strengthView, x, false)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val x = event.x
                RedrawStrengthView.updateFromTouch(strengthView, x, true)
                if (!strengthView.hideFloatingWindow) {
                    ViewUtils.invisible(strengthView.floatingWindow)
                    ViewUtils.invisible(strengthView.floatingWindowText)
                    ViewUtils.show(strengthView.strengthText)
                }
            }
        }
        // Returning true for ACTION_DOWN is what keeps the following move and up events coming to
        // this listener for the whole gesture.
        return true
    }
}
