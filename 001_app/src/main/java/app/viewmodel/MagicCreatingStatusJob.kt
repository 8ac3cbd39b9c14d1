package app.viewmodel

import app.ui.model.ServiceUiEvent

suspend fun MagicRetouchCreatingViewModel2.magicCreatingStatusJob(id: Long) {
    // An unknown id is treated like status 3 and stops the service.
    val magicTask = magicRetouchServiceHolder.value.findById(id)
    if(magicTask == null) {
        eventContainer.sendEvent(ServiceUiEvent.ServiceStopUiEvent)
        return
    }
    when(magicTask.status) {
        // Statuses 1 and 4 report an error, then start the service again for the same id. Unlisted
        // statuses send nothing.
        1, 4 -> {
            eventContainer.sendEvent(ServiceUiEvent.ServiceErrorUiEvent)
            eventContainer.sendEvent(ServiceUiEvent.StartServiceUiEvent(id))
        }
        2 -> eventContainer.sendEvent(ServiceUiEvent.ServiceRestartUiEvent)
        3 -> eventContainer.sendEvent(ServiceUiEvent.ServiceStopUiEvent)
    }
}
