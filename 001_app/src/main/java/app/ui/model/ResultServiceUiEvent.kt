/*
 * Result-service events: a success animation with a regenerate type, a start for a result id, and
 * idle and ready signals.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ResultServiceUiEvent : IUiEvent {

    data class StartSuccessAnimUiEvent(val regenerateType:Int) : ResultServiceUiEvent()

    data class StartResultServiceUiEvent(val resultId: Long) : ResultServiceUiEvent() {
        /**
         * Logs read e.g. StartResultService(id=7).
         */
        override fun toString(): String = "StartResultService(id=$resultId)"
    }

    object ResultServiceIdleUiEvent : ResultServiceUiEvent()

    object ResultServiceReadyUiEvent : ResultServiceUiEvent()

}
