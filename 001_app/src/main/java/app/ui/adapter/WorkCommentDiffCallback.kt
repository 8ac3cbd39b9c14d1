/*
 * Diffs comment items by id, with an id of -1 never matching, and compares contents by equality.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.CommentItem

class WorkCommentDiffCallback : DiffUtil.ItemCallback<CommentItem>() {
    override fun areItemsTheSame(old: CommentItem, new: CommentItem): Boolean {
        val oldItem = old
        val newItem = new
        // Two items that both have id -1 never match, so DiffUtil removes one and inserts the
        // other instead of rebinding.
        return if (oldItem.id == -1L && newItem.id == -1L) {
            false
        } else {
            oldItem.id == newItem.id
        }
    }

    override fun areContentsTheSame(old: CommentItem, new: CommentItem): Boolean {
        // Matched items are rebound by the diff when their fields change.
        return old == new
    }
}
