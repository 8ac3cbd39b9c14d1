/*
 * Loads one page of comments for an artwork and merges it into the comment state. The response is
 * turned into comment items on the Default dispatcher, then added to or swapped in for the current
 * items. Both the item list and its flattened display list are stored. Each return path sends
 * LoadMoreComplete, with success true only after the state update.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.WorkCommentResponse
import app.async.Async
import app.model.CommentItem
import app.network.repository.requestWorkCommentList
import app.viewmodel.ArtworkCommentViewModel.Companion.flattenComments
import app.network.repository.CommentRepository
import app.network.RequestContext
import app.ui.model.LoadMoreUiEvent2
import app.ui.model.WorkCommentDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkDetailLoadParentComments(
    private val artwork: Artwork?,
    private val viewModel: ArtworkCommentViewModel,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        // Without an artwork nothing is requested, and the listener is still told that loading
        // failed.
        val aw = artwork ?: run {
            viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.LoadMoreComplete(success = false))
            return
        }

        val currentState = viewModel.stateFlow.value
        val workCommentDataState = currentState.workCommentDataState
        // Id of the last loaded comment, sent along with the request so the page starts after it;
        // a refresh starts from the top.
        val lastId = if (refresh) 0L else (workCommentDataState.treeCommentModels.lastOrNull()?.comment?.id) ?: 0L

        val chatBotResponse = Async.call(RequestContext.DEFAULT) {
            CommentRepository.requestApi(10000L) { requestWorkCommentList(aw.id, 1, 0L, lastId) }
        }

        // A null result is shown as a network error. A result with null data instead shows the
        // error message it carries.
        if (chatBotResponse == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.LoadMoreComplete(success = false))
            return
        }

        val commentResponse = chatBotResponse.data
        if (commentResponse == null) {
            viewModel.showToast(chatBotResponse.errorMessage)
            viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.LoadMoreComplete(success = false))
            return
        }

        val noMoreData = !commentResponse.hasMore
        val treeComments = commentResponse.list
        val newCommentModels = withContext(Dispatchers.Default) {
            WorkCommentTreeCollector(viewModel, treeComments).collect()
        }

        // On refresh the new page replaces the list. Otherwise the old items are first copied into
        // a new list, so the previous state's list is not modified.
        val allModels = if (refresh) {
            newCommentModels
        } else {
            ArrayList<CommentItem>(workCommentDataState.treeCommentModels).apply {
                addAll(newCommentModels)
            }
        }

        val showCommentModels = viewModel.flattenComments(allModels)

        viewModel.updateState {
            copy(workCommentDataState = WorkCommentDataState(allModels, showCommentModels, refresh, noMoreData, true))
        }


        viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.LoadMoreComplete(success = true))
    }

}
