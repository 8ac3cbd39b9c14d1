/*
 * Report handler from the comment menu: it dismisses the dialog and then sends
 * ClickReportCommentAction for this comment to the work detail view model.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.model.CommentItem
import app.ui.dialog.WorkCommentMenuDialog
import app.ui.model.CommentUiAction

internal class WorkDetailDispatchAction(private val commentHandler: CommentItem, private val activity: WorkDetailActivity, private val dialog: WorkCommentMenuDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.viewModel.intents.handle(CommentUiAction.ClickReportCommentAction(commentHandler))
    }
}
