/*
 * Fetches the first page of invite records through the IO mode while a loading indicator shows,
 * reports a missing response or missing data as a toast, and otherwise stores the records and page
 * position in the invite state.
 */
package app.viewmodel

import app.async.Async
import app.async.AsyncMode
import app.network.repository.inviteListRequest
import app.network.repository.UserRepository
import com.pelnoren.bkfire.club.R
import app.ui.model.InviteRecordState

/**
 * 描述: 初始化
 */

//初始化数据
internal suspend fun IntentViewModel.initData() {
    sendBack()

    pendingCount = 0
    val response = Async.runOn(AsyncMode.IO) {
        UserRepository.requestApi(10000) { inviteListRequest(1) }
    }
    sendDismiss()

    if (response == null) {
        showToastRes(R.string.network_error)
        return
    }

    val data = response.data
    if (data == null) {
        showToast(response.errorMessage)
        return
    }

    val page = data.page
    val list = data.list

    pendingCount = page.current

    // Loading more ends when the current page equals the last page, e.g. current 1 of last 1.
    val newState = InviteRecordState(
        records = list,
        loadMoreEnd = (page.current == page.last)
    )
    stateHolder.value.updateState {
        it.copy(recordState = newState)
    }
}
