/*
 * Stores the given dialog as MainActivity's pendingSecondTask, then sends GetVipRewardUiAction to
 * the main view model's intent flow; the dialog is stored before the action is sent.
 */
package app.flow2

import app.ui.model.HomeUiAction.GetVipRewardUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import dialogs2.BaseDialogFragment

class DialogResultSetterSecond(private val activity: MainActivity) : (BaseDialogFragment) -> Unit {
    override fun invoke(dialog: BaseDialogFragment) {
        activity.pendingSecondTask = dialog
        activity.mainViewModel.getIntentFlow().handle(GetVipRewardUiAction)
    }
}
