/*
 * Two singleton dialog outcomes, confirm and dismiss, sent as UI events.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class DialogUiEvent : IUiEvent {

    object DialogConfirmUiEvent: DialogUiEvent()

    object DialogDismissUiEvent: DialogUiEvent()

}
