/*
 * Routes list item clicks to one of two hosts, chosen by an integer type. Type 0 treats the target
 * as a prompt tag dialog and sends a classify selection for the clicked position. Any other type
 * treats the target as the Christmas upload activity and asks it to change the selected position.
 */
package app.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import app.ui.model.PromptAction
import app.viewstate.ChristmasUploadWorksAction

class DialogItemClickListener(
    private val target: Any, private val type: Int
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // The cast throws if the target is not a PromptTagDialog, so each type must be
                // paired with the matching target.
                val dialog = target as PromptTagDialog
                dialog.viewModel.actionHandler.value.handle(PromptAction.SelectedClassifyUiAction(position))
            }
            else -> {
                val activity = target as ChristmasUploadWorksActivity
                // Selection only changes while no work has been uploaded yet
                if (activity.viewModel.uiState.value.uploadedWork == null) {
                    activity.viewModel.intentProcessor.handle(ChristmasUploadWorksAction.ChangeSelectedPosition(position))
                }
            }
        }
    }
}
