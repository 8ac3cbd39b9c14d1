/*
 * Sends the guide-room UI event through the view model's effect store, but only when
 * AppConfig2.holder reports enabled.
 */
package app.viewmodel

import app.storage.AppConfig2
import app.ui.model.ScreenUiEvent

class ArtRoomGuideCheck(private val viewModel: ArtCreateViewModel) {

    fun run() {
        if (AppConfig2.holder.isEnabled()) {
            viewModel
                .effectStore.value
                .sendEvent(ScreenUiEvent.ShowGuideRoomUiEvent)
        }
    }

}
