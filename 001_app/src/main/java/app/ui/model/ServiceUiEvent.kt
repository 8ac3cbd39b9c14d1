/*
 * Service lifecycle events: stop, restart, error, and a start for a result id.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ServiceUiEvent : IUiEvent {
    object ServiceStopUiEvent : ServiceUiEvent()

    object ServiceRestartUiEvent : ServiceUiEvent()

    object ServiceErrorUiEvent : ServiceUiEvent()

    data class StartServiceUiEvent(val resultId: Long) : ServiceUiEvent() {
        /**
         * Prints the same text as the start event in ResultServiceUiEvent, e.g.
         * StartResultService(id=7).
         */
        override fun toString(): String = "StartResultService(id=$resultId)"
    }
}
