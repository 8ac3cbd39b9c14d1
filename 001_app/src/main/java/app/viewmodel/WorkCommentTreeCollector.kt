/*
 * Converts WorkComment entries into CommentItem nodes in the same order, using the view model's
 * toCommentItem extension. A load-more child is attached to each comment whose childCommentHasMore
 * is true.
 */
package app.viewmodel

import app.model.CommentItem
import app.viewmodel.ArtworkCommentViewModel.Companion.toCommentItem
import com.pelnoren.bkfire.club.app.entity.WorkComment

/**
 * 将评论转换为评论树节点，子评论还有更多时补上“加载更多”节点。
 */
class WorkCommentTreeCollector(
    private val viewModel: ArtworkCommentViewModel,
    private val comments: List<WorkComment>,
) {
    fun collect(): List<CommentItem> {
        val item_comments = mutableListOf<CommentItem>()
        comments.forEach { comment ->
            val commentItem = viewModel.toCommentItem(comment)
            if (comment.childCommentHasMore == true) {
                // An existing loadMore node is kept. A new one gets id -1 and holds the parent
                // comment. A null childCommentHasMore counts as false.
                if (commentItem.loadMore == null) {
                    commentItem.loadMore =
                        CommentItem(-1, CommentItem.CommentType2.LoadMore, null, null, comment, null)
                }
            }

            item_comments.add(commentItem)
        }
        return item_comments
    }
}
