/*
 * Removes every history entry whose id equals historyId from a copy of the view model's current
 * list, then publishes a new data state holding that list, false for its second field and the
 * existing loadMoreEnd value.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.MagicHistory
import app.ui.model.MagicHistoryDataUiState

class DeleteMagicHistory(private val viewModel: MagicHistoryViewModel,private val historyId: Long) {
    class MatchHistoryId(private val historyId: Long) : Function1<MagicHistory,Boolean>{
        override fun invoke(p1: MagicHistory): Boolean {
           return p1.id == historyId
        }
    }

    suspend fun run() {
        val histories = viewModel.uiState.value.dataUiState.histories.toMutableList()
        // MatchHistoryId compares ids only, so an id not in the list leaves it unchanged and still
        // republishes the state.
        histories.removeIf(MatchHistoryId(historyId))
        val loadMoreEnd = viewModel.uiState.value.dataUiState.loadMoreEnd
        val uiState = MagicHistoryDataUiState(histories, false, loadMoreEnd)
        viewModel.stateContainer.value.updateState {
            it.copy(dataUiState = uiState)
        }
    }
}
