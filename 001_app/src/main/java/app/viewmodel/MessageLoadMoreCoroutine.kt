/*
 * Fetches the next page of messages on a background dispatcher and appends it to the notification
 * list in the view model's state. A null response and a response without data both show a toast
 * and send a load-more-complete event with false. On success, pageIndex is updated, state is
 * rebuilt from the combined list and the event is sent with true.
 */
package app.viewmodel

import app.async.Async
import app.dispatcher.AppDispatchers
import app.model.NotificationModel
import app.network.repository.messageList
import app.network.repository.UserRepository
import app.ui.model.MessageDataUiState
import app.ui.model.MessageResult
import app.ui.model.LoadMoreCompleteUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse

internal class MessageLoadMoreCoroutine(private val viewModel: NotificationViewModel2) {
	suspend fun invoke() {
		val nextPage = viewModel.pageIndex + 1
		val response = Async.call(AppDispatchers.background) {
			UserRepository.requestApi(10000) { messageList(nextPage) }
		}
		if (response == null) {
			viewModel.showToastRes(R.string.network_error)
			viewModel.eventHolder.value.sendEvent(LoadMoreCompleteUiEvent.LoadMoreCompleteEvent(false))
			return
		}
		val pageResponse = response.data
		if (pageResponse == null) {
			viewModel.showToast(response.errorMessage)
			viewModel.eventHolder.value.sendEvent(LoadMoreCompleteUiEvent.LoadMoreCompleteEvent(false))
			return
		}
		// pageIndex follows the page number the server returned, not the locally computed
		// nextPage.
		viewModel.pageIndex = pageResponse.page.current
		// For current 3 and last 3 this is true, and it becomes the third field of the new
		// MessageDataUiState.
		val loadMoreEnd = pageResponse.page.current >= pageResponse.page.last
		val notifications = pageResponse.list
		val messageResult = viewModel.stateLazy.value.value
		val list = messageResult.messageData.dataList
		val newItems = viewModel.buildNotificationItems(notifications)
		// Old items come first and the new page follows, so with 20 shown and 10 fetched the list
		// holds 30 in that order.
		val resultList = ArrayList<NotificationModel>()
		resultList.addAll(list)
		resultList.addAll(newItems)
		viewModel.stateHolder.value.updateState {
			MessageResult(MessageDataUiState(resultList, false, loadMoreEnd))
		}
		viewModel.eventHolder.value.sendEvent(LoadMoreCompleteUiEvent.LoadMoreCompleteEvent(true))
	}
}
