/*
 * Purchase success event carrying the coin offset as an Int.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class PurchaseUiEvent : IUiEvent {

    data class PurchaseSuccessUiEvent(val coinOffset: Int) : PurchaseUiEvent()

}
