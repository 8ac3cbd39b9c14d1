/*
 * Sends a success-animation event with the regenerate type, but only when the succeeded artwork's
 * id matches the given artwork id.
 */
package app.viewmodel

import event.ArtworkSuccess
import app.ui.model.ResultServiceUiEvent

/**
 * 成功的作品与当前作品一致时，发送成功动画事件
 */
fun ArtworkCreatingViewModel.artworkSuccess(workSuccess: ArtworkSuccess, artworkId: Long) {
    if (workSuccess.id == artworkId) {
        eventHolder.value.sendEvent(
            ResultServiceUiEvent.StartSuccessAnimUiEvent(workSuccess.regenerateType)
        )
    }
}
