package app.viewmodel

import app.ui.model.MagicUiEvent

/**
 * Sends the success event only. It carries no result data.
 */
suspend fun MagicDetailsViewModel.magicResultSuccess() {
    effectStore.sendEvent(MagicUiEvent.MagicResultSuccessUiEvent)
}
