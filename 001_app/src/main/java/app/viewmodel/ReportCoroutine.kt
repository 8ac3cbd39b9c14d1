/*
 * Sends a report for one artwork with the reason the user picked in MiscViewModel's state, shows a
 * toast for the outcome and calls sendDismiss on every path. Loading is shown first, and an
 * out-of-range selection fails without any network call. On success it posts the artwork id on
 * FlowBus, logs an analytics event with the reason and sends an empty UI event.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import app.network.repository.AIRepository
import app.network.repository.DeleteRequest
import app.ui.model.UiEventHolder
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class ReportCoroutine(private val viewModel: MiscViewModel, private val artworkId: Long) {

    suspend fun report() {
        viewModel.showLoading()
        val reasonList = viewModel.stateFlow.value.reasons
        val selectedPosition = viewModel.stateFlow.value.selectedPosition
        // Rejects a negative index such as -1 as well as any index past the end of the list.
        if (selectedPosition < 0 || selectedPosition >= reasonList.size) {
            viewModel.showToastRes(R.string.report_failed)
            viewModel.sendDismiss()
            return
        }
        val selectedReason = reasonList[selectedPosition]
        val response = fetchResponse(selectedReason)
        // A null response gets the generic failure text; a failed response shows the server's own
        // message.
        if (response == null) {
            viewModel.showToastRes(R.string.report_failed)
        } else if (!response.isSuccess()) {
            viewModel.showToast(response.errorMessage)
        } else {
            viewModel.showToastRes(R.string.report_success)
            FlowBus.post("event_artwork_item_report_success", artworkId)
            AnalyticsHelper.trackEvent("casepicture_reportsuccess", mapOf("reason" to selectedReason))
            viewModel.uiEvent.value.sendEvent(UiEventHolder.EmptyUiEvent)
        }
        viewModel.sendDismiss()
    }

    private suspend fun fetchResponse(reason: String): ChatBotResponse<String>? {
        return AIRepository.requestApi(10000L, DeleteRequest(artworkId.toString(), reason))
    }
}
