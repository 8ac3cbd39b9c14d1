/*
 * Deletes the current magic record on the server, then removes the local copy and announces the
 * deletion. Without a record id it shows an error toast and stops before loading starts. A null
 * result or a failed result only shows a toast, and local data is left untouched. On success the
 * local record is removed on IO, the id is posted on FlowBus, the UI gets DeleteSuccessUiEvent,
 * and an analytics event is tracked.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.network.repository.AIRepository
import app.network.repository.DeleteMagicRequestCall
import app.ui.model.MagicUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers

class MagicDeleteCoroutine(private val viewModel: MagicDetailViewModel) {
    suspend operator fun invoke() {
        val magicRecord = viewModel.stateFlow.value.magicRecord?.id
            ?: return viewModel.showToastRes(R.string.error)
        viewModel.showLoading()
        val result = Async.runOn(Dispatchers.IO) {
            AIRepository.requestApi(
                10000L,
                DeleteMagicRequestCall(magicRecord)
            )
        }
        // Loading is hidden before the result is checked, so both failure returns leave it
        // cleared.
        viewModel.hideLoading()
        if (result == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!result.isSuccess()) {
            viewModel.showToast(result.errorMessage)
            return
        }
        // Local deletion waits for server confirmation, and runOn returns only after its block
        // finishes, so the bus and UI events follow it.
        Async.runOn(Dispatchers.IO) {
            viewModel.magicRepository.value.findById(magicRecord)?.let { record ->
                viewModel.magicRepository.value.delete(record)
            }
        }
        FlowBus.post(
            "event_magic_delete_success",
            magicRecord
        )
        viewModel.effectStore.value.sendEvent(MagicUiEvent.DeleteSuccessUiEvent)
        AnalyticsHelper.trackEvent("history_delete", mapOf("history_id" to magicRecord.toString(), "history_type" to "magic"))
    }
}
