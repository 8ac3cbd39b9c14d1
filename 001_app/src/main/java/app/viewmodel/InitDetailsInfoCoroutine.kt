/*
 * Sets up the magic details screen: applies the params to the state, runs saveMagicProgress
 * between sendBack and sendDismiss, then may emit a query-service event.
 */
package app.viewmodel

import app.ui.model.MagicUiEvent
import com.pelnoren.bkfire.club.app.model.MagicDetailParams

class InitDetailsInfoCoroutine(
    private val viewModel: MagicDetailViewModel,
    private val params: MagicDetailParams
) {

    suspend operator fun invoke() {
        // This update clears magicRecord, so the status check below sees only a record set after
        // this step.
        viewModel.stateStore.value.updateState(DetailsStateUpdater(params))
        viewModel.sendBack()
        val magicId = params.magicId

        viewModel.saveMagicProgress(magicId, true)
        viewModel.sendDismiss()

        // Records in status 1 or 4 start the result query service
        viewModel.stateFlow.value.magicRecord?.takeIf { it.status == 1 || it.status == 4 }
            ?.also {
                viewModel.effectStore.value.sendEvent(MagicUiEvent.StartQueryResultServiceUiEvent(magicId))
            }

    }
}
