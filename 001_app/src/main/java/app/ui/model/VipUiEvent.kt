/*
 * Sealed set of events covering menu selection by id, an update dialog carrying a Version, boolean
 * results for reward and comeback gift requests, and a reward dialog object.
 */
package app.ui.model

import android.view.View
import com.pelnoren.bkfire.club.app.entity.Version
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class VipUiEvent : IUiEvent {
    data class SelectItemMenuUiEvent(val itemMenuId: Int) : VipUiEvent()

    data class ShowUpdateDialogUiEvent(val version: Version) : VipUiEvent()

    data class GetVipRewardResult(val success: Boolean) : VipUiEvent()

    data class GetComebackGiftResult(val success: Boolean) : VipUiEvent()

    data object ShowVipRewardDialog : VipUiEvent()

    /**
     * With no arguments, showMask is false and the listener is null. Equality compares the
     * listener by reference.
     */
    data class ShowNavViewMaskUiEvent(
        val showMask: Boolean = false,
        val clickListener: View.OnClickListener? = null
    ) : VipUiEvent()
}
