/*
 * Sends the magic-result success event through the view model's effect store.
 */
package app.viewmodel

import app.ui.model.MagicUiEvent

suspend fun MagicDetailViewModel.magicResultSuccess() {
    effectStore.value.sendEvent(MagicUiEvent.MagicResultSuccessUiEvent)
}
