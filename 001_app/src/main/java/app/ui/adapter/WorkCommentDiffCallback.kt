package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.CommentItem

class WorkCommentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        val oldItem = old as CommentItem
        val newItem = new as CommentItem
        // Id -1 never matches another -1, so two id-less comments always count as different items.
        return if (oldItem.id == -1L && newItem.id == -1L) {
            false
        } else {
            oldItem.id == newItem.id
        }
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        // Matched items are never rebound by the diff, even when their fields change.
        return true
    }
}
