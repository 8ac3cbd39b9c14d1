/*
 * Immutable comment list state holding a tree list and a shown list, plus flags for refresh, end
 * of loading and the empty view.
 */
package app.ui.model

import app.model.CommentItem

data class WorkCommentDataState(
    val treeCommentModels: List<CommentItem> = emptyList(),
    val showCommentModels: List<CommentItem> = emptyList(),
    val isRefreshData: Boolean = true,
    val loadMoreEnd: Boolean = false,
    val needShowEmpty: Boolean = false,
)
