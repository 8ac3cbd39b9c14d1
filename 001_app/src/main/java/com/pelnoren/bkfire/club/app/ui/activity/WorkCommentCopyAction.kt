/*
 * Copy handler from the comment menu. It closes the dialog, copies the comment text, toasts the
 * outcome and tracks comment_copy whether or not the copy worked.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import app.model.CommentItem
import app.ui.dialog.WorkCommentMenuDialog
import app.ui.model.WorkDetailUiState
import util.ClipboardUtils

internal class WorkCommentCopyAction(
    private val commentHandler: CommentItem,
    private val activity: WorkDetailActivity,
    private val dialog: WorkCommentMenuDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // A null comment copies and tracks an empty string.
        val content = commentHandler.comment?.content ?: ""
        if (ClipboardUtils.copyText(activity, content)) {
            dialog.showToast(R.string.copied, 0)
        } else {
            dialog.showToast(R.string.copy_failed, 0)
        }
        // With no artwork, casepicture_id becomes the string "null".
        AnalyticsHelper.trackEvent("comment_copy", mapOf("casepicture_id" to activity.viewModel.stateFlow.value.artwork?.id.toString(), "comments" to content))
    }
}
