/*
 * The only result event, a singleton that signals an empty result.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ResultUiEvent : IUiEvent {

    object ResultEmptyUiEvent : ResultUiEvent()

}
