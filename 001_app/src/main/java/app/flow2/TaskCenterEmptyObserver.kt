package app.flow2

import app.ui.model.AppEvent

/**
 * Every AppEvent passed in is dropped, so nothing on screen changes.
 */
class TaskCenterEmptyObserver(): suspend (AppEvent) -> Unit {
    override suspend fun invoke(value: AppEvent) {
        // The event is received but not acted upon.
    }
}
