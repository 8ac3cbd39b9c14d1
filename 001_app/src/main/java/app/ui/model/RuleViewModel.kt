package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/** The actions of the daily check-in dialog (CheckInViewModel). */
object RuleViewModel {

    sealed class RuleEvents : IUiAction {
        /** Rebuild the check-in days from the stored user info. */
        object Refresh : RuleEvents()

        /** Claim today's check-in reward. */
        object Daily : RuleEvents()
    }
}
