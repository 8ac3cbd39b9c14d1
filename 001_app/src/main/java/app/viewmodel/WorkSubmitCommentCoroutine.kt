/*
 * Posts a comment on the artwork held in viewModel state, as a reply when a comment is selected.
 * It first derives parentId and toUserId from the selection, checks the text and artwork, then
 * shows loading and runs the request on Dispatchers.IO through Async.call. A null response or a
 * response without data ends with a toast. On success it tracks an analytics event, places the
 * returned comment in the tree and rewrites both the tree and the flattened list in state. Loading
 * is shown only after the checks pass, and every path after that hides it.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.network.repository.CommentRepository
import app.model.CommentItem.CommentType2
import app.analytics.AnalyticsHelper
import app.async.Async
import app.network.repository.requestSubmitComment
import app.viewmodel.ArtworkCommentViewModel.Companion.flattenComments
import app.viewmodel.ArtworkCommentViewModel.Companion.toCommentItem
import kotlinx.coroutines.Dispatchers
import app.ui.model.LoadMoreUiEvent2

internal class WorkSubmitCommentCoroutine(
    val viewModel: ArtworkCommentViewModel,
    val str: String?
) {


    /**
     * Bundles the four request arguments and calls requestSubmitComment inside
     * CommentRepository.requestApi, passing 10000L.
     */
    private class SubmitCommentRequestCoroutine(
        val workId: Long,
        val noReplaceStr: String,
        val parentId: Long?,
        val toUserId: Long
    ) {
        suspend fun run() = CommentRepository.requestApi(10000L) {
                requestSubmitComment(
                    workId,
                    noReplaceStr,
                    parentId,
                    toUserId
                )
            }
    }


    suspend fun run() {
        // 获取作品数据
        val work = viewModel.stateFlow.value.artwork
        // A selected LoadMore row counts as no selection, so parentId and toUserId stay 0.
        val selectedCommentItem = viewModel.stateFlow.value.replayWorkCommentModel

        // 从 selectedCommentItem 中获取 workComment
        val selectedWorkComment =
            selectedCommentItem?.takeIf { it.type != CommentType2.LoadMore }?.comment

        // 初始化 parentId 和 toUserId
        var parentId: Long = 0
        // Zero for both ids means a top-level comment with no reply target.
        var toUserId: Long = 0

        if (selectedWorkComment != null) {
            // Replying to a parent nests the reply under it. Replying to a child nests the reply
            // under the child's own parent and addresses the child's author. For example, child 7
            // with parentId 3 by user 42 gives parentId 3 and toUserId 42.
            parentId =
                if (selectedCommentItem?.type == CommentType2.PARENT) {
                    selectedWorkComment.id
                } else {
                    selectedWorkComment.parentId
                }
            toUserId = selectedWorkComment.userId
        }

        // 校验内容是否为空
        if (str.isNullOrBlank() || work == null) {
            // Returns before showLoading, so this path has no loading to hide. After this check
            // str is known to be non-null.
            viewModel.showToast("Submit Error")
            return
        }

        // Every return after this point hides the loading shown here.
        viewModel.showLoading()
        val workId = work.id
        val chatBotResponse = Async.call(Dispatchers.IO) {
            SubmitCommentRequestCoroutine(workId, str, parentId, toUserId).run()
        }
        // A null result from Async.call is reported with the network_error string.
        if (chatBotResponse == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.hideLoading()
            return
        } else {
            val comment = chatBotResponse.data
            // A response without data shows its errorMessage instead.
            if (comment == null) {
                viewModel.showToast(chatBotResponse.errorMessage)
                viewModel.hideLoading()
                return
            } else {
                // 上传行为数据
                AnalyticsHelper.trackEvent(
                    "casepicture_comment",
                    mapOf<String, String?>(
                        "casepicture_id" to workId.toString(),
                        "comments" to str.toString(),
                        "replytouser" to toUserId.toString()
                    )
                )

                // 响应期望的数据
                val workCommentItemModel = viewModel.toCommentItem(comment)

                val dataState = viewModel.stateFlow.value.workCommentDataState
                val showCommentModels = dataState.treeCommentModels

                // A copy is taken so the list in the current state is never changed in place. The
                // new list goes into a new state object.
                val treeMutableList = showCommentModels.toMutableList() // 树状

                val type = workCommentItemModel.type

                // The type returned by toCommentItem decides where the comment goes. A new parent
                // goes first; any other type is not inserted, but both lists are still rewritten.
                if (type == CommentType2.PARENT) {
                    // Parent 父评论
                    treeMutableList.add(0, workCommentItemModel)
                } else if (type == CommentType2.Child) {
                    // Child 子评论 挂到父节点下
                    // 根据 workComment.parentId 找到父节点，并更新其 children 属性
                    val parentModel = treeMutableList.firstOrNull {
                        // The null-id check stops a parent with a null id from matching a comment
                        // whose parentId is null. If no parent matches, the reply is not added to
                        // the tree.
                        it.comment?.id != null && it.comment?.id  == workCommentItemModel.comment?.parentId
                    }

                    /**
                     * 把子对象创建一个新的对象, 更新到父节点的 children 属性中
                     */
                    parentModel?.let { model ->
                        val index = treeMutableList.indexOf(model)
                        // The new reply goes first among the parent's children.
                        val oldChildren = model.childItems?.toMutableList() ?: mutableListOf()
                        oldChildren.add(0, workCommentItemModel)
                        val itemNewCopy = model.copy(childItems = oldChildren)
                        // copy() takes only constructor properties, so loading and loadMore are carried over
                        // explicitly.
                        itemNewCopy.loading.set(model.loading.get())
                        itemNewCopy.loadMore = model.loadMore
                        // The copy replaces the parent at the same index, so the order of the tree
                        // is kept.
                        treeMutableList[index] = itemNewCopy
                    }
                }

                // Both lists are built from the same treeMutableList, so the tree and the
                // flattened view stay consistent.
                val newDataState = dataState.copy(
                    treeCommentModels = treeMutableList,
                    showCommentModels = viewModel.flattenComments(treeMutableList)
                )
                viewModel.updateState {
                    copy(workCommentDataState = newDataState)
                }

            }
        }


        // Only the success path reaches here, after the state has been written. The failure paths
        // above hide loading and return early.
        viewModel.hideLoading()
        // LoadMoreStartUiEvent is sent only after a successful submit.
        viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.LoadMoreStartUiEvent)
    }

}
