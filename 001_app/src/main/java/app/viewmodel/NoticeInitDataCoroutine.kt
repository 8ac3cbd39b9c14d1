package app.viewmodel

import app.coroutine.runOn
import app.network.repository.NoticeListFunction
import app.network.repository.UserRepository
import app.ui.model.NoticeDataUiState
import app.ui.model.NoticeUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import kotlinx.coroutines.Dispatchers

suspend fun NoticeViewModel.initData() {
    showLoading()
    var response = runOn(Dispatchers.IO) {
        UserRepository.requestApi(10000, NoticeListFunction(1, null))
    }

    // Runs after the notice request finishes. Its result is ignored, and loading stays visible
    // until both finish.
    runOn(Dispatchers.IO) {
        UserRepository.refreshUserInfo()
    }
    hideLoading()
    if (response == null) {
        showToast(R.string.network_error)
        return
    }
    // Null data means the server returned no page, so its error message is shown.
    val data = response.data as ServerPageResponse<NoticeItem>?
    if (data == null) {
        showToastText(response.errorMessage)
        return
    }
    loadCount = data.page.current
    // The last page is reached when current is at or past last; for example, current 3 and last 3
    // gives true.
    val isLast = data.page.current >= data.page.last
    var items = toItems(data.list)
    uiState.value.updateState { NoticeUiState(NoticeDataUiState(true, isLast, items)) }
}
