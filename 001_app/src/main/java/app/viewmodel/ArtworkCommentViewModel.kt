/*
 * Drives the artwork detail and comment screen, where a lazily created state container, event
 * container and action handler all share one WorkDetailUiState. Each incoming CommentUiAction is
 * dispatched in intentHolder; every branch except RefreshCommentsAction hands its work to
 * launchInViewModel, usually as a task object that receives this view model and reads or writes
 * its state. The companion extensions turn a WorkComment and its replies into CommentItem rows,
 * colouring an @nickname prefix on replies. They also flatten parents, their children and any
 * load-more row into one list for display.
 */
package app.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.pelnoren.bkfire.club.R
import app.context.AppContextHolder
import com.pelnoren.bkfire.club.app.entity.WorkComment
import app.artwork.isPromptMissing
import app.lifecycle2.launchInViewModel
import app.model.CommentItem
import app.model.CommentItem.CommentType2
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.CommentUiAction
import app.ui.model.WorkDetailUiState
import app.util.formatDate
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.EventContainer
import app.mvi.viewmodel.StateContainer
import app.ui.model.LoadMoreUiEvent2

/**
 * MVI view model for the work detail screen: holds WorkDetailUiState, emits LoadMoreUiEvent2
 * events and maps each CommentUiAction to a coroutine started with launchInViewModel.
 */
class ArtworkCommentViewModel : BaseViewModel() {

    /**
     * Created on first access with an empty WorkDetailUiState; stateFlow, state and updateState
     * all go through this one container, so every branch below reads and writes the same state.
     */
    val stateHolder: Lazy<StateContainer<WorkDetailUiState>> =
        lazyStateContainer(
            WorkDetailUiState(),
        )

    /**
     * Resolves the container's state flow once and caches it; its value is the current
     * WorkDetailUiState snapshot that the action branches read.
     */
    val stateFlow by
        lazy {
            stateHolder.value.state
        }
    /**
     * Returns the container itself, not a state snapshot; use stateFlow.value for the current
     * values.
     */
    val state
        get() = stateHolder.value

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: WorkDetailUiState.() -> WorkDetailUiState) {
        stateHolder.value.updateState(action)
    }

    /**
     * Lazily created container for LoadMoreUiEvent2 events; eventFlow below exposes its events
     * only once it is first read.
     */
    val eventHolder: Lazy<EventContainer<LoadMoreUiEvent2>> =
        lazyEventContainer<LoadMoreUiEvent2>()
    val eventFlow: Flow<LoadMoreUiEvent2> by
        lazy {
            eventHolder.value.events
        }


    /**
     * The lambda runs once per action; the with(action) block lets each branch read the action's
     * fields, such as artwork, content or model, without a prefix.
     */
    val intentHolder: Lazy<ActionHandler<CommentUiAction>> =
        lazyActionContainer<CommentUiAction> { action ->
            with(action) { when (this) {
                is CommentUiAction.InitWorkInfoAction -> {
                    launchInViewModel {
                        initWorkInfo(artwork, artworkId)
                    }
                }

                CommentUiAction.RefreshCommentsAction -> {
                    val artwork =
                        stateFlow.value.artwork
                    // Nothing changes until an artwork is loaded, and only an artwork whose
                    // prompt can be shown passes the current openPromptContent to InvertFlagState.
                    artwork?.run {

                        if (isPromptMissing(this)) {
                            val openPromptContent =
                                stateFlow.value.openPromptContent
                            // This branch changes the state in the handler itself instead of going
                            // through launchInViewModel, and only when an artwork is loaded and
                            // isPromptMissing returns true for it.
                            stateHolder.value.updateState(InvertFlagState(openPromptContent))
                        }
                    }
                }

                is CommentUiAction.DeleteArtworkAction->{
                    // Inside the coroutine, this@run refers to the action's artwork, not to the
                    // view model.
                    artwork.run {
                        launchInViewModel {
                            deleteWorkCoroutine(this@run)
                        }
                    }
                }

                is CommentUiAction.WorkLikeStatusChangeAction -> {
                    artwork.run {
                        launchInViewModel {
                            // The task object gets both the view model and the action's artwork,
                            // and is started with run().
                            LikeStatusChangeCoroutine3(this@ArtworkCommentViewModel, this@run).run()
                        }
                    }
                }

                // These three branches start likeWork, the load-more-comments coroutine and the
                // clear-replay job respectively.
                CommentUiAction.ResetCommentsAction -> {
                    launchInViewModel {
                        likeWork()
                    }
                }
                CommentUiAction.ClearCommentsAction -> {
                    launchInViewModel {
                        WorkDetailLoadMoreCommentsCoroutine(this@ArtworkCommentViewModel)()
                    }
                }

                is CommentUiAction.SubmitCommentAction -> {
                    content.run {
                        launchInViewModel {
                            // Here this@run is the comment content carried by the action, passed
                            // together with the view model.
                            WorkSubmitCommentCoroutine(this@ArtworkCommentViewModel, this@run).run()
                        }
                    }
                }
                is CommentUiAction.ClickCommentReplayAction ->{
                    launchInViewModel {
                        // The action's model and delay are passed with this view model to
                        // ClickReplayTask, which is then invoked as a function.
                        ClickReplayTask(model, this@ArtworkCommentViewModel, delay)()
                    }
                }

                CommentUiAction.LoadCommentsAction -> {
                    launchInViewModel {
                        workDetailClearReplayJob(this@ArtworkCommentViewModel)
                    }
                }

                is CommentUiAction.LoadMoreChildCommentAction -> {
                    model.run {
                        // This is the only branch that passes an explicit dispatcher, so
                        // LoadMoreChildCommentJob runs on Dispatchers.IO, with this@run being the
                        // action's model.
                        launchInViewModel(context = Dispatchers.IO) {
                            LoadMoreChildCommentJob(this@ArtworkCommentViewModel, this@run).loadMoreChildComment()
                        }
                    }
                }


                is CommentUiAction.ClickReportCommentAction ->{
                    model.run {
                        launchInViewModel {
                            // this@run is the comment model carried by the action.
                            reportComment(this@run)
                        }
                    }
                }
            } }
        }
    /**
     * Reading this property creates the action handler on first use.
     */
    val intents: ActionHandler<CommentUiAction>
        get() = intentHolder.value
    companion object{
        
        fun ArtworkCommentViewModel.toCommentItem(comment: WorkComment): CommentItem{
            // Children are built only when childComment is non-null and non-empty; otherwise
            // ownComment stays null, so a comment without replies gets childItems null rather than
            // an empty list.
            val ownComment: MutableList<CommentItem>? = comment.childComment?.takeIf {
                it.isNotEmpty()
            }?.let { items ->
                mutableListOf<CommentItem>().apply {
                    // Each child becomes a Child-typed row with childItems null, so nesting stops
                    // one level below the parent.
                    items.forEach { itemComment ->
                        CommentItem(
                            id = itemComment.id,
                            type = CommentType2.Child,
                            content = SpannedString(SpannableStringBuilder().apply {
                                // A child gets the coloured @nickname prefix only when it has
                                // parentCommentUserInfo and a non-zero parentId; otherwise its
                                // content is appended unchanged.
                                if (itemComment.parentCommentUserInfo != null && itemComment.parentId != 0L) {
                                    val color = AppContextHolder.context.getColor(R.color.color_ffd13a)
                                    val style = ForegroundColorSpan(color)
                                    // The builder is fresh, so index is 0 and the span covers
                                    // exactly the prefix: for nickname Ann, "@Ann " spans 0 to 5,
                                    // and the content after it stays uncoloured.
                                    val index = length
                                    append("@${itemComment.replyUserInfo?.nickname} ")
                                    setSpan(
                                        style,
                                        index,
                                        length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                    append(itemComment.content)
                                } else {
                                    append(itemComment.content)
                                }
                            }),
                            subtitle = formatDate(
                                itemComment.createTime * 1000L,
                                "M-d H:m"
                            ),
                            comment = itemComment,
                            childItems = null,
                        ).run {
                            add(this)
                        }
                    }
                }
            }
            // The top-level row is PARENT only when parentId is 0, otherwise Child; its content
            // follows the same prefix rule as the children, and createTime is multiplied by 1000
            // before formatDate, so 5 becomes 5000.
            return CommentItem(
                id = comment.id,
                type =  if(comment.parentId == 0L) CommentType2.PARENT else CommentType2.Child,
                content = SpannedString(SpannableStringBuilder().apply {
                    if (comment.parentCommentUserInfo != null && comment.parentId != 0L) {
                        val color = AppContextHolder.context.getColor(R.color.color_ffd13a)
                        val style = ForegroundColorSpan(color)
                        val index = length
                        append("@${comment.replyUserInfo?.nickname} ")
                        setSpan(
                            style,
                            index,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        append(comment.content)
                    } else {
                        append(comment.content)
                    }
                }),
                subtitle = formatDate(
                    comment.createTime * 1000L,
                    "M-d H:m"
                ),
                comment = comment,
                childItems = ownComment,
            )
        }
        /**
         * Builds display order as each item, then its childItems, then its loadMore row. For
         * example, P1 with children C1 and C2 and more pending, followed by P2 without children,
         * gives P1, C1, C2, LM1, P2.
         */
        fun ArtworkCommentViewModel.flattenComments(comments: List<CommentItem>): ArrayList<CommentItem>{
            return ArrayList<CommentItem>().apply {
                comments.forEach { item ->
                    add(item)
                    item.childItems?.let { childItems ->
                        if (childItems.isNotEmpty()) {
                            addAll(childItems)
                        }
                    }
                    val loadMoreItem = item.loadMore
                    // A null comment, a childCommentHasMore that is null or false, or a null
                    // loadMore leaves the load-more row out.
                    item.comment?.let { comment ->
                        if (comment.childCommentHasMore == true && loadMoreItem != null) {
                            add(loadMoreItem)
                        }
                    }
                }
            }
        }
    }
    
}
