/*
 * Two UI events, Start and End, neither carrying any data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ListEvent2 : IUiEvent {
    object Start : ListEvent2()
    object End : ListEvent2()
}
