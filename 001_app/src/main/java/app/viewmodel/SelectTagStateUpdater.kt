/*
 * A state update function that marks the tag at a given index as selected, setting both
 * selectedPosition and selectedModel together.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel
import app.ui.model.PromptTagUiState

class SelectTagStateUpdater(
    private val index: Int,
    private val tags: List<PromptTagClassifyModel>,
) : (PromptTagUiState) -> PromptTagUiState {
    override fun invoke(state: PromptTagUiState): PromptTagUiState {
        return state.copy(
            selectedPosition = index,
            selectedModel = tags[index],
        )
    }
}
