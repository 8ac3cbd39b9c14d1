/*
 * Routing event carrying a feature string for the UI to handle.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class RouterUiEvent : IUiEvent {

    data class HandleRouterUiEvent(val feature: String) : RouterUiEvent()

}
