package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import app.model.CommentItem
import com.pelnoren.bkfire.club.app.model.CommentModelType
import com.pelnoren.bkfire.club.app.network.RequestExecutor
import com.pelnoren.bkfire.club.app.network.config.RequestConfig
import app.network.repository.CommentRepository
import app.network.repository.ShieldCommentCoroutine

/**
 * 举报评论
 */
suspend fun WorkDetailViewModel.reportComment(commentItem: CommentItem) {
    // sendBack() is called before the request starts and sendDismiss() after it ends, so both are
    // paired around the call.
    sendBack()
    val commentId = commentItem.id
    val response = RequestExecutor.execute(RequestConfig.DEFAULT) {
        CommentRepository.apiRequester.requestApi(10000L, ShieldCommentCoroutine(commentId, null, null))
    }
    // This runs before both early returns, so the null and failure paths still reach it.
    sendDismiss()
    // A null response shows a network error and leaves the comment list unchanged.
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
        mapOf("casepicture_id" to "$artworkId", "comments" to "${commentItem.workComment?.content}")
    )


    // Works on a local reference; stored state changes only through the copy and updateState
    // below.
    var filterList = stateFlow.value.workCommentDataState.treeCommentModels
    when (commentItem.type) {
        //主评论
        CommentModelType.COMMENT -> {
            filterList = filterList.filter { it.id != commentId }
        }
        //回复评论
        CommentModelType.REPLAY -> {
            val parentId = commentItem.workComment?.parentId
            // If the parent is not in the tree, the list is left as is.
            val treeCommentModel = filterList.find { it.id == parentId }
            if (treeCommentModel != null) {
                val children = treeCommentModel.children?.filter { it.id != commentId }
                val newModel = treeCommentModel.copy(children = children)
                // Keeps the parent's loading and expanded state on the new node, so the UI does
                // not reset it.
                newModel.replyLoading.set(treeCommentModel.replyLoading.get())
                newModel.isExpanded = treeCommentModel.isExpanded
                val index = filterList.indexOf(treeCommentModel)
                // The list is read-only, so a mutable copy is made before replacing at index.
                filterList = filterList.toMutableList()
                filterList[index] = newModel
            }
        }
        else -> {}
    }
    // showCommentModels is rebuilt from the same filtered tree, so both views agree.
    val transform = stateFlow.value.workCommentDataState.copy(
        treeCommentModels = filterList,
        showCommentModels = flattenComments(filterList),
        isRefreshData = false
    )
    //更新状态
    stateHolder.value.updateState {
        copy(
            workCommentDataState = transform
        )
    }
}
