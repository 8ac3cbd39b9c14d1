/*
 * Loads the next page of magic history. On a null response or null data it sends a failed
 * load-more event and stops. Otherwise it appends the page to the current histories, records the
 * page number, replaces the data state, reports completion and then upserts each new record into
 * the local DAO.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicHistory
import app.async.Async
import app.network.repository.AIRepository
import app.network.repository.magicHistory
import app.ui.model.LoadMoreEvent2
import app.ui.model.MagicHistoryDataUiState
import kotlinx.coroutines.Dispatchers

class LoadMoreMagicCoroutine(private val viewModel: MagicHistoryViewModel) {
    suspend fun invokeSuspend() {
        // pageIndex itself changes only after a successful response, so a failed load requests the
        // same page again next time.
        val pageIndex = viewModel.pageIndex + 1
        val res = Async(Dispatchers.IO) {
            AIRepository.requestApi(10000L) { magicHistory(pageIndex) }
        }
        when {
            res == null -> {
                // 请求发生错误
                viewModel.showToastRes(R.string.network_error)
                viewModel.uiEvents.value.sendEvent(LoadMoreEvent2.LoadMoreFinishUiEvent(success = false, loadMoreEnd = false))
                return
            }
            res.data == null -> {
                // 返回数据为空
                viewModel.uiEvents.value.sendEvent(LoadMoreEvent2.LoadMoreFinishUiEvent(success = false, loadMoreEnd = false))
                return
            }
        }
        // 合并数据
        val currentHistories = viewModel.uiState.value.dataUiState.histories
        val newHistories = res.data.list
        val mutableHistories = mutableListOf<MagicHistory>()
        // Existing items come first and the new page follows, with no de-duplication by id.
        mutableHistories.addAll(currentHistories)
        mutableHistories.addAll(newHistories)
        val page = res.data.page
        viewModel.pageIndex = page.current
        // For example, current 3 with last 3 gives true (no more pages), while current 2 with last
        // 5 gives false.
        val loadMoreEnd = page.current >= page.last
        // The whole data state is replaced, so isRefresh resets to false.
        viewModel.stateContainer.value.updateState {
            it.copy(
                dataUiState = MagicHistoryDataUiState(
                    isRefresh = false,
                    loadMoreEnd = loadMoreEnd,
                    histories = mutableHistories
                )
            )
        }
        // Completion is reported before the database writes, so those writes run after the UI has
        // been told the outcome.
        viewModel.uiEvents.value.sendEvent(LoadMoreEvent2.LoadMoreFinishUiEvent(success = true, loadMoreEnd = loadMoreEnd))

        // 存数据库
        newHistories.forEach { magicHistory ->
            val magicRecordDao = viewModel.magicRecordDao.value
            // Each record is looked up by id to choose between insert and update.
            val exist = magicRecordDao.findById(magicHistory.id)
            val item = magicHistory.toMagicRecord()
            if (exist == null) {
                magicRecordDao.insert(item)
            } else {
                magicRecordDao.update(item)
            }
        }
    }
}
