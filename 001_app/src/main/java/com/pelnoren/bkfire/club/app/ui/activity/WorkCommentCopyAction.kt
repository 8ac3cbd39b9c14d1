package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import app.model.CommentItem
import app.ui.dialog.WorkCommentMenuDialog
import app.ui.model.WorkDetailUiState
import app.util.AppLinks

internal class WorkCommentCopyAction(
    private val commentHandler: CommentItem,
    private val activity: WorkDetailActivity,
    private val dialog: WorkCommentMenuDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // A comment without content copies an empty string, and that empty text is still tracked.
        val content = commentHandler.workComment?.content ?: ""
        if (AppLinks.copyText(activity, content)) {
            dialog.showToastRes(R.string.copied, 0)
        } else {
            dialog.showToastRes(R.string.copy_failed, 0)
        }
        // Tracked whether or not the copy succeeded. A missing artwork sends the string "null" as
        // the id.
        AnalyticsHelper.trackEvent("comment_copy", mapOf("casepicture_id" to (activity.viewModel.uiStateFlow.value as WorkDetailUiState).artwork?.id.toString(), "comments" to content))
    }
}
