/*
 * Loads the first page of notices behind a loading indicator, refreshes user info, then either
 * publishes the page into the UI state or shows an error toast.
 */
package app.viewmodel

import app.coroutine.runOn
import app.network.repository.noticeList
import app.network.repository.UserRepository
import app.ui.model.NoticeDataUiState
import app.ui.model.NoticeUiState
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

suspend fun NotificationViewModel3.initData() {
    showLoading()
    var response = runOn(Dispatchers.IO) {
        UserRepository.requestApi(10000) { noticeList(1) }
    }

    // Runs before any check of the notice response, so user info is refreshed even when the notice
    // request failed.
    runOn(Dispatchers.IO) {
        UserRepository.refreshUserInfo()
    }
    hideLoading()
    if (response == null) {
        showToastRes(R.string.network_error)
        return
    }
    val data = response.data
    if (data == null) {
        showToast(response.errorMessage)
        return
    }
    loadCount = data.page.current
    // isLast is true once the current page reaches the last; for example, current 1 with last 1
    // marks the list as complete.
    val isLast = data.page.current >= data.page.last
    var items = toItems(data.list)
    uiState.value.updateState { NoticeUiState(NoticeDataUiState(items, true, isLast)) }
}
