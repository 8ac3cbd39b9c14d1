/*
 * Reports a comment through the shield-comment request, then removes it locally. A top-level
 * comment is dropped from the tree, and a reply is dropped from its parent's children. The tree is
 * then flattened again into the shown list, and the state is updated with refresh off. A null or
 * unsuccessful response shows a toast and leaves the state unchanged.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import app.model.CommentItem
import app.model.CommentItem.CommentType2
import app.network.repository.CommentRepository
import app.viewmodel.ArtworkCommentViewModel.Companion.flattenComments

/**
 * 举报评论
 */
suspend fun ArtworkCommentViewModel.reportComment(commentItem: CommentItem) {
    // Loading shows before the request starts and hides after it ends, so both are paired around
    // the call.
    showLoading()
    val commentId = commentItem.id
    val response = CommentRepository.requestApi(10000L) {
        CommentRepository.commentApi.shieldComment(commentId, null)
    }
    hideLoading()
    if (response == null) {
        showToastRes(R.string.network_error)
        return
    }
    if (!response.isSuccess()) {
        showToast(response.errorMessage)
        return
    }
    // 埋点
    val artworkId = stateFlow.value.artwork?.id
    AnalyticsHelper.trackEvent(
        "comment_report",
        mapOf("casepicture_id" to "$artworkId", "comments" to "${commentItem.comment?.content}")
    )


    var filterList = stateFlow.value.workCommentDataState.treeCommentModels
    when (commentItem.type) {
        //主评论
        CommentType2.PARENT -> {
            filterList = filterList.filter { it.id != commentId }
        }
        //回复评论
        CommentType2.Child -> {
            val parentId = commentItem.comment?.parentId
            // If the parent is not found, the list stays as it was.
            val treeCommentModel = filterList.find { it.id == parentId }
            if (treeCommentModel != null) {
                // If the parent has null children, the new parent's children stay null.
                val children = treeCommentModel.childItems?.filter { it.id != commentId }
                val newModel = treeCommentModel.copy(childItems = children)
                // Keeps the parent's loading state and load-more row on the new node, so the UI does
                // not reset it.
                newModel.loading.set(treeCommentModel.loading.get())
                newModel.loadMore = treeCommentModel.loadMore
                // The copy replaces the parent at the same position, so the order of top-level
                // comments is kept.
                val index = filterList.indexOf(treeCommentModel)
                filterList = filterList.toMutableList()
                filterList[index] = newModel
            }
        }
        else -> {}
    }
    val transform = stateFlow.value.workCommentDataState.copy(
        treeCommentModels = filterList,
        showCommentModels = flattenComments(filterList),
        isRefreshData = false
    )
    //更新状态
    updateState {
        copy(
            workCommentDataState = transform
        )
    }
}
