/*
 * Confirm handler that dismisses the dialog first and then sends DeleteUiIntent to the magic
 * details view model's intents.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View
import dialogs2.BaseDialogFragment
import app.ui.model.MagicDetailUiAction

internal class MagicDetailsDialogConfirmAction(private val activity: MagicDetailsActivity) : (BaseDialogFragment, View) -> Unit {
    override fun invoke(dialog: BaseDialogFragment, v: View) {
        dialog.dismissAllowingStateLoss()
        activity.viewModel.intents.handle(MagicDetailUiAction.DeleteUiIntent)
    }
}
