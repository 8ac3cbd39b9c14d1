/*
 * Sealed set of home-screen actions implementing IUiAction, so a when over HomeUiAction can be
 * exhaustive; data classes carry parameters and data objects are parameterless singletons.
 */
package app.ui.model

import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class HomeUiAction : IUiAction {
    data class ChangeToolbarVisibilityStateUiAction(val visible: Boolean) : HomeUiAction()
    data class SelectItemMenuUiIntent(val itemMenuId: Int) : HomeUiAction()
    /**
     * Both fields have defaults, so the no-argument form means no mask and no listener; the lambda
     * also takes part in equals and hashCode.
     */
    data class ShowNavViewMaskUiIntent(
        val showMask: Boolean = false,
        val clickListener: (() -> Unit)? = null
    ) : HomeUiAction()
    data class NotInterestedUiIntent(val recommendProductId: String) : HomeUiAction()

    data object GetComebackGiftUiIntent : HomeUiAction()
    data object GetVipRewardUiAction : HomeUiAction()
    data object CheckConfigUiIntent : HomeUiAction()
    data object RefreshInviteFriendsNewTagVisibilityStateUiAction : HomeUiAction()
    data object RefreshUserInfoUiIntent : HomeUiAction()

    /**
     * source defaults to 0 when the caller omits it.
     */
    data class PurchaseEventUiIntent(
        val event: BillingEvent,
        val source: Int = 0
    ) : HomeUiAction()
}
