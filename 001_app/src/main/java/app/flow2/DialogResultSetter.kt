/*
 * Stores the given dialog as MainActivity's pendingFirstTask, then sends GetComebackGiftUiIntent
 * to the main view model's intent flow; the dialog is stored before the intent is sent.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.ui.model.HomeUiAction.GetComebackGiftUiIntent
import dialogs2.BaseDialogFragment

class DialogResultSetter(private val activity: MainActivity) : (BaseDialogFragment) -> Unit {
    override fun invoke(dialog: BaseDialogFragment) {
        activity.pendingFirstTask = dialog
        activity.mainViewModel.getIntentFlow().handle(GetComebackGiftUiIntent)
    }
}
