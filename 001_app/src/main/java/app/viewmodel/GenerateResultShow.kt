/*
 * Waits 100 ms, then sets the dialog view model's generateUiState to a fixed
 * ArtworkGenerateUiState(3, 100) through updateState.
 */
package app.viewmodel

import app.ui.model.ArtworkGenerateUiState
import kotlinx.coroutines.delay

class GenerateResultShow(val dialogStateViewModel: ArtworkResultDetailsViewModel) {
    suspend fun run() {
        delay(100)
        var mState = dialogStateViewModel.stateFlow.value.generateUiState
        mState = ArtworkGenerateUiState(3,100)
        dialogStateViewModel.updateState { copy(generateUiState = mState) }
    }
}
