/*
 * Prepends a copy of a randomly chosen history entry to the view model's current history list,
 * then publishes the longer list as new state.
 */
package app.viewmodel

import app.ui.model.ArtHistoryDataUiState
import java.util.Random

internal class AddHistoryItemAction(
    private val viewModel: ArtHistoryViewModel
) {
    fun run() {

        val histories = viewModel.queryFlow.value.dataUiState.histories
        // With no entries there is nothing to copy, and random() would throw on an empty list.
        if (histories.isEmpty()) return

        val id = (Random().nextInt() + 20000).toLong()

        // Copies a random existing entry under the new id and puts it first.
        val newHistory = histories.random().copy(id)

        val newHistories = mutableListOf(newHistory)

        newHistories.addAll(histories)

        val newDataState = viewModel.queryFlow.value.dataUiState.withHistories(
            ArrayList(newHistories)
        )

        viewModel.updateState { copy(dataUiState = newDataState) }
    }
}
