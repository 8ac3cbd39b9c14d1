/*
 * Reply handler from the comment menu. It closes the dialog, sends ClickCommentReplayAction for
 * this comment with true, and then opens the soft keyboard on the search input.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.inputmethod.InputMethodManager
import app.model.CommentItem
import app.databinding.WorkDetailBinding
import app.ui.dialog.WorkCommentMenuDialog
import app.ui.model.CommentUiAction

internal class ShowCommentKeyboardAction(private val commentHandler: CommentItem, private val activity: WorkDetailActivity, private val dialog: WorkCommentMenuDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.viewModel.intents.handle(CommentUiAction.ClickCommentReplayAction(commentHandler, true))
        val searchInput = activity.binding.searchInput
        val context = searchInput.context
        // The literal "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.showSoftInput(searchInput, 0)
    }
}
