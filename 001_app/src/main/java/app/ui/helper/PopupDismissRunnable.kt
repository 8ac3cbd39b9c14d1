/*
 * Auto-dismiss task: it clears the handler queue, then closes the popup.
 */
package app.ui.helper

class PopupDismissRunnable(val popup: DescPopupWindow) : Runnable {
    override fun run() {
        popup.apply {
            handler.removeCallbacksAndMessages(null)
            dismiss()
        }
    }
}
