/*
 * Events that navigate once; the only one here asks the screen to go back.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class NavigationEvent : IUiEvent {
    object BackEvent : NavigationEvent()
}
