/*
 * Fetches the next page of invite records, appends it to the records already in the view model
 * state, and then reports completion through effectHolder. pendingCount holds the page number used
 * to build the request, and it is overwritten with the server's current page on success. Both
 * failure paths (no response, or a response without data) show a toast and send
 * LoadMoreCompleted(false) without touching state.
 */
package app.viewmodel

import app.network.repository.inviteListRequest
import app.network.repository.UserRepository
import app.ui.model.InviteFriendsUiState
import app.ui.model.InviteRecordState
import app.ui.model.LoadMoreResultEvent
import app.async.Async
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.InviteRecord
import kotlinx.coroutines.Dispatchers

class InviteFriendsLoadMore(
    private val viewModel: IntentViewModel
) {

    suspend fun loadMore() {
        val nextPage = viewModel.pendingCount + 1
        val response =
            Async.execute(Dispatchers.IO) {
                UserRepository.requestApi(10000L) { inviteListRequest(nextPage) }
            }
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.effectHolder.value.sendEvent(LoadMoreResultEvent.LoadMoreCompleted(false))
            return
        }
        val data = response.data
        if (data == null) {
            viewModel.showToast(response.errorMessage)
            viewModel.effectHolder.value.sendEvent(LoadMoreResultEvent.LoadMoreCompleted(false))
            return
        }
        val recordState = viewModel.stateFlow.value.recordState
        val page = data.page
        // A fresh list holding the old records followed by the new ones: 20 held plus 10 returned
        // gives 30.
        val records = mutableListOf<InviteRecord>()
        records += recordState.records
        if (data.list.isNotEmpty()) {
            records += data.list
        }
        viewModel.pendingCount = page.current
        // The end is reached when the current page equals the last one, e.g. current 3 and last 3.
        val isLoadEnd = page.current == page.last
        // Replaces the whole UI state with a new InviteFriendsUiState rather than copying the
        // existing one.
        viewModel.stateHolder.value.updateState {
            InviteFriendsUiState(recordState = InviteRecordState(records, isLoadEnd))
        }
        viewModel.effectHolder.value.sendEvent(LoadMoreResultEvent.LoadMoreCompleted(true))
    }

}
