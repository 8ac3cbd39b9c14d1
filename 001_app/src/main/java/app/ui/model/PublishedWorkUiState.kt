/*
 * Pairs the selected filter with list data for a published-work screen.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class PublishedWorkUiState(
    val publishedWorkState: FilterType,
    val dataUiState: PublishedWorkDataUiState
) : IUiState {

    companion object {
        /**
         * Starts on the Uploaded filter with empty data.
         */
        val DEFAULT = PublishedWorkUiState(
            publishedWorkState = FilterType.Uploaded,
            dataUiState = PublishedWorkDataUiState.EMPTY
        )
    }

}
