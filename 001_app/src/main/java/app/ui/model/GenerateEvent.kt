/*
 * UI events for generation: a success event carrying an id, or a data-free Clear.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class GenerateEvent : IUiEvent {
    data class GenerateSuccessUiEvent(val id: Long) : GenerateEvent()
    object Clear : GenerateEvent()
}
