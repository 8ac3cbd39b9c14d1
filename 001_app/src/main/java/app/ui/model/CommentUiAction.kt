/*
 * Defines a sealed set of IUiAction commands for comments and artwork. Because the class is
 * sealed, a when over it can cover every case without an else branch.
 */
package app.ui.model

import app.model.CommentItem
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class CommentUiAction : IUiAction {
    object RefreshCommentsAction : CommentUiAction()
    object LoadCommentsAction : CommentUiAction()
    data class ClickCommentReplayAction(val model: CommentItem, val delay: Boolean) :
        CommentUiAction()
    
    data class ClickReportCommentAction(val model: CommentItem) : CommentUiAction()
    data class DeleteArtworkAction(val artwork: Artwork) : CommentUiAction()
    /**
     * The id travels separately from the nullable artwork, so it is present even when artwork is
     * null.
     */
    data class InitWorkInfoAction(val artwork: Artwork?, val artworkId: Long) : CommentUiAction()
    object ResetCommentsAction : CommentUiAction()
    data class LoadMoreChildCommentAction(val model: CommentItem) : CommentUiAction()
    object ClearCommentsAction : CommentUiAction()
    data class SubmitCommentAction(val content: String?) : CommentUiAction()
    data class WorkLikeStatusChangeAction(val artwork: Artwork) : CommentUiAction()
}
