/*
 * Sealed set of IUiEvent cases: two carry a Long id, and the four data objects need no instances
 * and print their own names.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class MagicUiEvent : IUiEvent {
    data class StartQueryResultServiceUiEvent(
        val id: Long
    ) : MagicUiEvent()
    data object TryAgainGenerateCoinErrorUiEvent : MagicUiEvent()
    data object DeleteSuccessUiEvent : MagicUiEvent()
    data class MagicTryAgainGenerateSuccessUiEvent (
        val id: Long
    ) : MagicUiEvent()
    
    data object MagicResultSuccessUiEvent : MagicUiEvent()
    data object MagicResultFailedDialogUiEvent : MagicUiEvent()
}
