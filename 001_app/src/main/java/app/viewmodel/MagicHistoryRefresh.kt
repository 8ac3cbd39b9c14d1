/*
 * Reloads magic history from page 1. It marks the state as refreshing, fetches page 1 on the IO
 * dispatcher with a 10-second timeout, replaces the UI state with the result and sends a load-more
 * finish event. Finally it inserts or updates each fetched record in the local DAO. A null
 * response shows a network toast; null data fails silently. Both clear refreshing and leave the
 * list and pageIndex untouched.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicHistory
import com.pelnoren.bkfire.club.app.entity.MagicHistoryResponse
import app.network.repository.AIRepository
import app.network.repository.magicHistory
import app.ui.model.LoadMoreEvent2
import app.ui.model.MagicHistoryDataUiState
import app.ui.model.MagicHistoryUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MagicHistoryRefresh(
    private val viewModel: MagicHistoryViewModel
) {

    suspend fun refreshData() {
        viewModel.run {
            stateContainer.value.updateState {
                it.copy(refreshing = true)
            }
            // pageIndex is reset before the request, so it stays 1 even if the request fails.
            pageIndex = 1
        }
        val response = withContext(Dispatchers.IO) {
            AIRepository.requestApi(10000) { magicHistory(1) }
        }
        if (response == null) {
            viewModel.run {
                showToastRes(R.string.network_error)
            }
            viewModel.run {
                stateContainer.value.updateState {
                    it.copy(refreshing = false)
                }
            }
            return
        }
        // A missing data payload only clears the refreshing flag, with no toast and no event.
        val magicHistoryResponse = response.data as MagicHistoryResponse? ?: run {
            viewModel.run {
                stateContainer.value.updateState {
                    it.copy(refreshing = false)
                }
            }
            return
        }
        val list = magicHistoryResponse.list
        val data = ArrayList<MagicHistory>()
        data.addAll(list)
        val page = magicHistoryResponse.page
        viewModel.run {
            pageIndex = page.current
        }
        // For example, current 1 with last 1 gives noMoreData true, so load-more is shown as
        // finished.
        val noMoreData = page.current >= page.last
        val dataUi = MagicHistoryDataUiState(data, true, noMoreData)

        viewModel.run {
            stateContainer.value.updateState {
                // This builds a fresh MagicHistoryUiState instead of copying, so any other fields
                // fall back to their constructor defaults.
                MagicHistoryUiState(dataUiState = dataUi, refreshing = false)
            }
        }

        viewModel.run {
            uiEvents.value.sendEvent(
                LoadMoreEvent2.LoadMoreFinishUiEvent(
                    success = true, loadMoreEnd = noMoreData
                )
            )
        }

        // 保存到数据库
        data.forEach {
            // findById decides between insert and update per record. These DAO calls run after
            // withContext has returned, so they use the caller's dispatcher and not IO.
            run {
                val storedRecord = viewModel.magicRecordDao.value.findById(it.id)
                val newRecord = it.toMagicRecord()
                if (storedRecord == null) {
                    viewModel.magicRecordDao.value.insert(newRecord)
                } else {
                    viewModel.magicRecordDao.value.update(newRecord)
                }
            }
        }
    }
}
