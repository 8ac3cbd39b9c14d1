package app.ui.helper

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.pelnoren.bkfire.club.app.ui.widget.RedrawStrengthView

/**
 * Touches on the mask over a RedrawStrengthView's seek bar (shown while the view is not
 * touchable): the bar does not move, and a tap reports the view's seek bar click.
 */
class MaskTouchListener(private val strengthView: RedrawStrengthView, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            strengthView.seekBarClickListener?.invoke()
        }
        // Every event is taken so none reaches the seek bar under the mask.
        return true
    }
}
