package app.viewmodel

import app.ui.model.HomeUiAction
import app.ui.model.VipUiEvent

/**
 * 功能描述:
 * sendEvent(VipUiEvent.ShowNavViewMaskUiEvent)
 */
private class MainUiActionCoroutine2(
    val viewModel: MainViewModel,
    val intent: HomeUiAction.ShowNavViewMaskUiIntent
) {

    /**
     * Only forwards the mask request as a one-shot event; the intent's fields are never read.
     */
    suspend fun run() {
        val viewModel = viewModel
        viewModel.eventHolder.value.sendEvent(VipUiEvent.ShowNavViewMaskUiEvent())
    }

}
