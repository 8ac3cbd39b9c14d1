/*
 * Sealed purchase events: one carries the product identifier to buy, and one data object signals
 * success.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LauncherPurchaseUiEvent : IUiEvent {
    data class StartLauncherPurchase(val productId: String) : LauncherPurchaseUiEvent()

    data object ShowPurchaseSuccessDialogEvent : LauncherPurchaseUiEvent()
}
