/*
 * Sealed UI event type with one case, with no payload, for the purchase success dialog.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class PurchaseUiEvent2 : IUiEvent {

    data object ShowPurchaseSuccessDialogEvent : PurchaseUiEvent2()
}
