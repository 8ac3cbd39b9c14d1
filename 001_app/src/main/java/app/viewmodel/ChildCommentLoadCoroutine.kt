/*
 * Loads the next batch of replies under a comment when its load-more item is used, and merges them
 * into the comment tree state. It marks the item as loading and stops early, clearing the flag,
 * when there is no artwork, when the item is not LoadMore, or when no model in treeCommentModels
 * has the comment's id. The request starts after the id of the last loaded child. The results are
 * appended both to the comment's childComment list and to the model's childItems. A copied model
 * then replaces the old one in a freshly read state, and showCommentModels is flattened again.
 */
package app.viewmodel

import app.async.Async
import app.dispatcher.AppDispatchers
import app.model.CommentItem
import app.network.repository.requestWorkCommentList
import app.viewmodel.ArtworkCommentViewModel.Companion.flattenComments
import app.viewmodel.ArtworkCommentViewModel.Companion.toCommentItem
import app.network.repository.CommentRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ArtworkCommentViewModel.loadChildCommentData(gallery: Artwork?, commentItem: CommentItem) {

    // Set before the checks, so each early return below must clear it again.
    commentItem.loading.set(true)
    if (gallery == null) {
        commentItem.loading.set(false)
        return
    }
    if (commentItem.type != CommentItem.CommentType2.LoadMore) {
        commentItem.loading.set(false)
        return

    }
    val comment = commentItem.comment ?: return
    val commentId = comment.id
    val state = stateFlow.value
    val models = state.workCommentDataState.treeCommentModels
    // The model is found by comment id and not by identity, because the tapped item can be a
    // separate load-more CommentItem that carries the same comment.
    val clickCommentModel = models.firstOrNull {
        it.comment?.id == commentId
    }

    if (clickCommentModel == null) {
        commentItem.loading.set(false)
        return
    }
    val clickComment = clickCommentModel.comment
    if (clickComment == null) {
        commentItem.loading.set(false)
        return
    }

    val index = models.indexOf(clickCommentModel)
    // Paging cursor is the id of the last loaded child, or 0 when no children are loaded yet.
    val lastChildId = clickCommentModel.childItems?.lastOrNull()?.comment?.id ?: 0L
    // The repository call runs on the IO dispatcher, and the coroutine suspends until it returns.
    val data = Async.runOn(AppDispatchers.IO) {
        CommentRepository.requestApi(10000L) {
            requestWorkCommentList(gallery.id, 1, commentId, lastChildId)
        }
    }

    // A null result is shown as a generic network error, while a result with no data shows the
    // server's own errorMessage.
    if (data == null) {
        showToastRes(R.string.network_error)
        commentItem.loading.set(false)
        return
    }
    val response = data.data
    if (response == null) {
        showToast(data.errorMessage)
        commentItem.loading.set(false)
        return
    }

    val childList = response.list
    val hasMore = response.hasMore

    val childComment = clickComment.childComment
    // The new list is a copy, so the old comment's childComment is not changed. With 3 existing
    // replies and 5 fetched ones, the updated comment holds 8 in that order.
    val newChildComment = ArrayList(childComment ?: emptyList())
    newChildComment.addAll(childList)
    // childCommentHasMore is replaced by the latest response, so only the last batch decides
    // whether more replies remain.
    val updatedComment = clickComment.copy(childComment = newChildComment, childCommentHasMore = hasMore)


    // Converting each reply into a CommentItem happens on Dispatchers.IO.
    val list = withContext(Dispatchers.IO) {
        childList.map { toCommentItem(it) }
    }
    val newChildren = ArrayList(clickCommentModel.childItems ?: emptyList<CommentItem>())
    newChildren.addAll(list)


    // An existing load-more item is kept and only gets the updated comment. A new one is created
    // only when the response says more replies exist.
    if (clickCommentModel.loadMore != null) {
        clickCommentModel.loadMore = clickCommentModel.loadMore!!.copy(comment = updatedComment)
    } else if (hasMore) {
        clickCommentModel.loadMore = CommentItem(
            comment = updatedComment,
            id = updatedComment.id,
            type = CommentItem.CommentType2.LoadMore,
            content = null,
            subtitle = null,
            childItems = null,
        )
    }

    // Clears the loading flag on the model's load-more item, which the copied model below shares.
    clickCommentModel.loadMore?.loading?.set(false)
    // The copy gets the old model's loading and loadMore assigned explicitly, so it keeps the same
    // flag object and load-more item.
    val updateCommentModel =
    clickCommentModel.copy(comment = updatedComment, childItems = newChildren).also {
        it.loading = clickCommentModel.loading
        it.loadMore = clickCommentModel.loadMore
    }

    // The list is read again after the suspensions, and the comment's position is looked up again,
    // because the tree may have changed. If the comment is gone, the fetched replies are dropped.
    val newModels = ArrayList(stateFlow.value.workCommentDataState.treeCommentModels)
    val currentIndex = newModels.indexOfFirst { it.comment?.id == commentId }
    if (currentIndex < 0) {
        commentItem.loading.set(false)
        return
    }
    // Replaces the clicked model at its current position, so the order of the other models is
    // unchanged.
    newModels[currentIndex] = updateCommentModel


    // Re-read the current state: it may have changed while the request was suspended
    val newState = stateFlow.value.workCommentDataState.copy(
        treeCommentModels = newModels,
        showCommentModels = flattenComments(newModels),
        isRefreshData = true,
    )
    // Only workCommentDataState is replaced; every other field of the current state is kept.
    updateState { copy(workCommentDataState = newState) }


}
