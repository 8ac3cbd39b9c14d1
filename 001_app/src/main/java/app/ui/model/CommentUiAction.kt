package app.ui.model

import app.model.CommentItem
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/**
 * Sealed hierarchy. The plain objects carry no data and compare by identity.
 */
sealed class CommentUiAction : IUiAction {
    object RefreshCommentsAction : CommentUiAction()
    object LoadCommentsAction : CommentUiAction()
    data class ClickCommentReplay(val model: CommentItem, val delay: Boolean) :
        CommentUiAction()
    
    data class ClickReportComment(val model: CommentItem) : CommentUiAction()
    data class DeleteArtwork(val artwork: Artwork) : CommentUiAction()
    /**
     * artwork may be null, so artworkId is always passed separately.
     */
    data class InitWorkInfo(val artwork: Artwork?, val artworkId: Long) : CommentUiAction()
    object ResetCommentsAction : CommentUiAction()
    data class LoadMoreChildCommentAction(val model: CommentItem) : CommentUiAction()
    object ClearCommentsAction : CommentUiAction()
    /**
     * content is nullable, so whoever handles this action must deal with null.
     */
    data class SubmitCommentAction(val content: String?) : CommentUiAction()
    data class WorkLikeStatusChange(val artwork: Artwork) : CommentUiAction()
}
