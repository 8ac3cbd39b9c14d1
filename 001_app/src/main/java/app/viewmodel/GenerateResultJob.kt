package app.viewmodel

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.delay

/**
 * 展示生成结果
 */
class GenerateResultJob(
    private val viewModel: MagicDetailsViewModel,
) {
    /**
     * Reads state after the 100 ms delay, so it sees the latest value.
     */
    suspend operator fun invoke() {
        delay(100)
        // Throws if the state is not a MagicDetailsUiState.
        val magicDetailsUiState = viewModel.getStateFlow().value as MagicDetailsUiState
        val generateUiState = magicDetailsUiState.generateUiState
        val newGenerateUiState = generateUiState.copy(state = 4, current = 100)

        viewModel.getStateStore().updateState {
            copy(generateUiState = newGenerateUiState)
        }
    }
}
