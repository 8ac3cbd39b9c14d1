/*
 * Loads the first message page for NotificationViewModel2. It fetches page 1 and refreshes user
 * info. On success it records the page index, works out whether more pages remain and replaces the
 * list through MessageDataStateUpdater.
 */
package app.viewmodel

import app.network.RequestConfig
import app.network.executeRequest
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse

class MessageInitDataCoroutine(
    private val viewModel: NotificationViewModel2
) {
    suspend operator fun invoke() {
        viewModel.sendBack()
        val data = executeRequest(RequestConfig.Default) {
            MessageResponseTimeoutCoroutine(1)()
        }
        executeRequest(RequestConfig.Default) {
            MessageFetchCoroutine()()
        }
        viewModel.sendDismiss()
        // A null result shows the network error toast; a result without data shows its own error
        // message.
        if (data == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val messagePageResponse = data.data
        if (messagePageResponse == null) {
            viewModel.showToast(data.errorMessage)
            return
        }
        viewModel.pageIndex = messagePageResponse.page.current
        // For example, current 3 and last 3 gives loadEnd true.
        val loadEnd = messagePageResponse.page.current >= messagePageResponse.page.last
        val notificationModels = viewModel.buildNotificationItems(messagePageResponse.list)
        viewModel.stateHolder.value.updateState(
            MessageDataStateUpdater(
                notificationModels,
                loadEnd
            )
        )
    }
}
