/*
 * Marks generation finished after a 100 ms pause by setting generateState to 4 and progress to
 * 100.
 */
package app.viewmodel

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.delay

/**
 * 展示生成结果
 */
class GenerateResultJob(
    private val viewModel: MagicDetailViewModel,
) {
    suspend operator fun invoke() {
        delay(100)
        // The state is read after the delay, so changes made during the pause are kept.
        val magicDetailsUiState = viewModel.stateFlow.value
        val generateUiState = magicDetailsUiState.generateUiState
        val newGenerateUiState = generateUiState.copy(generateState = 4, generateProgress = 100)

        viewModel.stateStore.value.updateState {
            it.copy(generateUiState = newGenerateUiState)
        }
    }
}
