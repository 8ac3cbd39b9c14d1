/*
 * Confirm-button callback that dismisses the dialog first, then sends a delete action for the held
 * artwork to the work detail view model.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View
import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.CommentUiAction
import dialogs2.BaseDialogFragment

/**
 * 确认弹窗Callback
 */
class WorkDetailDialogHandler(private val activity: WorkDetailActivity, private val artwork: Artwork) : (BaseDialogFragment, View) -> Unit {

    override fun invoke(fragment: BaseDialogFragment, view: View) {
        fragment.dismissAllowingStateLoss()
        activity.viewModel.intents.handle(CommentUiAction.DeleteArtworkAction(artwork))
    }

}
