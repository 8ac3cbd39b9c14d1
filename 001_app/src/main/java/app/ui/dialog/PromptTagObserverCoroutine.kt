/*
 * Refreshes every row of both PromptTagDialog adapters on ListEvent2.Start and End and ignores all
 * other events. The classify adapter always gets "payload_upload_number". The second adapter gets
 * "payload_clear_tag" on Start and "payload_select" on End.
 */
package app.ui.dialog

import app.ui.model.ListEvent2

class PromptTagObserverCoroutine(private val dialog: PromptTagDialog) {

    fun onEvent(event: ListEvent2) {
        when (event) {
            // Payloads let the adapters rebind only part of each row. An empty adapter gives a
            // zero-length range, so nothing happens.
            ListEvent2.Start -> {
                dialog.mClassifyAdapter.notifyItemRangeChanged(0, dialog.mClassifyAdapter.data.size, "payload_upload_number")
                dialog.mSecondAdapter.notifyItemRangeChanged(0, dialog.mSecondAdapter.data.size, "payload_clear_tag")
            }
            ListEvent2.End -> {
                dialog.mClassifyAdapter.notifyItemRangeChanged(0, dialog.mClassifyAdapter.data.size, "payload_upload_number")
                dialog.mSecondAdapter.notifyItemRangeChanged(0, dialog.mSecondAdapter.data.size, "payload_select")
            }
            else -> {}
        }
    }
}
