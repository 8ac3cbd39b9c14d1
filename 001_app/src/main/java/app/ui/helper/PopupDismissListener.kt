/*
 * Empties the popup handler's queue on any dismiss, so a pending auto-dismiss never runs
 * afterwards.
 */
package app.ui.helper

import android.widget.PopupWindow

class PopupDismissListener(val popup: DescPopupWindow) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.handler.removeCallbacksAndMessages(null)
    }

}
