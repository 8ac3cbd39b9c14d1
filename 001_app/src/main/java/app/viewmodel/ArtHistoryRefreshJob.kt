/*
 * Reloads the first page of art history from the repository, replaces the whole UI state with the
 * result, and caches the fetched entries locally. It first sets refreshing and resets
 * viewModel.page to 1. A null response shows a network-error toast and a null data body only
 * clears refreshing; both return early. After the new state is set, it sends a LoadMoreEnded
 * event, then writes each fetched entry to the service store.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtHistory
import com.pelnoren.bkfire.club.app.entity.ArtHistoryResponse
import app.network.repository.AIRepository
import app.network.repository.remoteArtHistory
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState
import app.ui.model.LoadMoreEndEvent

class ArtHistoryRefreshJob(
    private val viewModel: ArtHistoryViewModel
) {

    suspend fun refreshData() {
        viewModel.updateState {
            copy(
                refreshing = true,
            )
        }
        viewModel.page = 1
        val response = AIRepository.requestApi(timeout = 10_000) {
            remoteArtHistory(1)
        }
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.updateState {
                copy(
                    refreshing = false,
                )
            }
            return
        }
        val data = response.data
        if (data == null) {
            viewModel.updateState {
                copy(
                    refreshing = false,
                )
            }
            return
        }

        val histories = data.list
        val history = ArrayList<ArtHistory>()
        history.addAll(histories)
        val page = data.page
        // When this page is the last one, the locally stored record with id 0 goes at the end of
        // the copied list; e.g. current 1 and last 1 appends it, current 1 and last 3 does not.
        if (page.current == page.last) {
            val info = viewModel.service.value.findById(0)
            if (info != null) {
                val ah = ArtHistory.fromArtworkInfo(info)
                history.add(ah)
            }
        }
        viewModel.page = page.current
        // Using >= means a current page beyond last also ends loading.
        val loadMoreEnd = page.current >= page.last
        viewModel.updateState {
            ArtHistoryUiState(
                dataUiState = ArtHistoryDataUiState(
                    isRefresh = true,
                    loadMoreEnd = loadMoreEnd,
                    histories = history,
                ),
                refreshing = false
            )
        }
        viewModel.events.value.sendEvent(LoadMoreEndEvent.LoadMoreEnded(true, loadMoreEnd))
        // Only the server list is cached, so the appended id-0 record is not written back; any
        // entry with id 0 is skipped, others are inserted when absent or updated when present.
        for(ah in histories) {
            if (ah.id != 0L) {
                // 缓存数据
                val info = viewModel.service.value.findById(ah.id)
                val ai = ah.toArtworkInfo()
                if (info == null) {
                    viewModel.service.value.insert(ai)
                } else {
                    viewModel.service.value.update(ai)
                }
            }
        }
    }
}
