package app.viewmodel

import app.async.Async
import app.dispatcher.AppDispatchers
import app.model.CommentItem
import app.network.repository.CommentListCoroutine
import app.network.repository.CommentRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkDetailViewModel.loadChildCommentData(gallery: Artwork?, commentItem: CommentItem) {

    commentItem.loading.set(true)
    if (gallery == null) {
        commentItem.loading.set(false)
        return
    }
    // Only LoadMore items fetch more replies; other types just clear the loading flag.
    if (commentItem.type != CommentItem.CommentType2.LoadMore) {
        commentItem.loading.set(false)
        return

    }
    val comment = commentItem.comment ?: return
    val commentId = comment.id
    val state = getStateFlow().value
    val models = state.workCommentDataState.treeCommentModels
    // The clicked comment is matched by id among the top-level tree models.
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
    // Paging cursor is the id of the first loaded child, or 0 when no children are loaded yet.
    val firstChildId = clickCommentModel.children?.firstOrNull()?.comment?.id ?: 0L
    val data = Async.runOn(AppDispatchers.IO) {
        CommentRepository.requester.request(
            10000L,
            CommentListCoroutine(
                workId = gallery.id,
                sort = 1,
                parentId = commentId,
                lastChildId = firstChildId,
            )
        )
    }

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
    // The lists are copied before new replies are appended, so the old comment and model are not
    // changed in place.
    val newChildComment = ArrayList(childComment ?: emptyList())
    newChildComment.addAll(childList)
    val updatedComment = clickComment.copy(childComment = newChildComment, hasMore = hasMore)


    val list = withContext(Dispatchers.IO) {
        flattenCommentsData(childList)
    }
    val newChildren = ArrayList(clickCommentModel.children ?: emptyList<CommentItem>())
    newChildren.addAll(list)


    // An existing load-more item is updated with the new comment; one is created only when the
    // server reports more replies.
    if (clickCommentModel.moreItem != null) {
        clickCommentModel.moreItem = clickCommentModel.moreItem!!.copy(comment = updatedComment)
    } else if (hasMore) {
        clickCommentModel.moreItem = CommentItem(
            comment = updatedComment,
            entryId = updatedComment.id,
            type = CommentItem.CommentType2.LoadMore,
            recommend = null,
        )
    }

    // Clears the spinner on the load-more item, whether it was kept or newly created.
    clickCommentModel.moreItem?.loading?.set(false)
    val updateCommentModel =
    clickCommentModel.copy(comment = updatedComment, children = newChildren)

    val newModels = ArrayList(models)
    // Replaces the clicked model at its original position, so the order of the other models is
    // unchanged.
    newModels[index] = updateCommentModel


    // Re-read the current state: it may have changed while the request was suspended
    val newState = getStateFlow().value.workCommentDataState.copy(
        treeCommentModels = newModels,
        showCommentModels = flattenComments(newModels),
        isRefreshData = true,
    )
    stateHolder.value.updateState { copy(workCommentDataState = newState) }


}
