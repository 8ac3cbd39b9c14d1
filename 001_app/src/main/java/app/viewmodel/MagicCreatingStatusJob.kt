/*
 * Looks up a task by id and turns its status into service events. A missing task sends a stop
 * event. Status 1 or 4 sends an error event and then a start event for that id, 2 restarts, 3
 * stops, and any other value sends nothing.
 */
package app.viewmodel

import app.ui.model.ServiceUiEvent

suspend fun IntentViewModel5.magicCreatingStatusJob(id: Long) {
    val magicTask = serviceHolder.value.findById(id)
    if(magicTask == null) {
        getStore().sendEvent(ServiceUiEvent.ServiceStopUiEvent)
        return
    }
    when(magicTask.status) {
        1, 4 -> {
            getStore().sendEvent(ServiceUiEvent.ServiceErrorUiEvent)
            getStore().sendEvent(ServiceUiEvent.StartServiceUiEvent(id))
        }
        2 -> getStore().sendEvent(ServiceUiEvent.ServiceRestartUiEvent)
        3 -> getStore().sendEvent(ServiceUiEvent.ServiceStopUiEvent)
    }
}
