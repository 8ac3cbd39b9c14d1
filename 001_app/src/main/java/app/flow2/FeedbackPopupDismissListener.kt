/*
 * Hides the feedback screen's divider each time the popup closes. The cast throws if the
 * activity's binding is not a FeedbackBinding.
 */
package app.flow2

import android.widget.PopupWindow
import app.databinding.FeedbackBinding
import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity

class FeedbackPopupDismissListener(val activity: FeedbackActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ViewUtils.gone((activity.binding as FeedbackBinding).divider)
    }
}
