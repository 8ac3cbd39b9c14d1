package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.ui.model.HomeUiAction.GetComebackGiftUiIntent
import dialogs2.BaseDialogFragment

class DialogResultSetter(private val activity: MainActivity) : (BaseDialogFragment) -> Unit {
    override fun invoke(dialog: BaseDialogFragment) {
        val a = activity
        // pendingFirstTask is already set when GetComebackGiftUiIntent is sent.
        a.pendingFirstTask = dialog
        a.mainViewModel.getIntentFlow().handle(GetComebackGiftUiIntent)
    }
}
