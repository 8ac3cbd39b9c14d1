/*
 * Artwork detail screen state: the artwork, whether the current user owns it, the prompt's
 * visibility and hidden reason, the comment section, and the comment being replied to.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.model.CommentItem
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class WorkDetailUiState(
    /**作品详情*/
    val artwork: Artwork? = null,
    /**是否属于当前登录用户的作品*/
    val isMyOwnArtWork:Boolean = false,

    /**作品提示词隐藏原因*/
    val promptHiddenReason: String = "",

    /**是否打开作品提示词内容*/
    val openPromptContent: Boolean = false,

    /**评论区状态*/
    val workCommentDataState: WorkCommentDataState = WorkCommentDataState(),

    /**回复的一级评论*/
    val replayWorkCommentModel: CommentItem? = null,

): IUiState
