/*
 * Loads the prompt tag configuration on the IO dispatcher and builds one classified model per
 * category. Each category's tags are mapped against the comma-separated preselected tags. The view
 * model's state is then replaced with these models, the first category selected, and the
 * preselected tags.
 */
package app.viewmodel

import app.config.PromptTagsLoadCoroutine
import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel
import app.ui.model.PromptTagUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromptTagInitJob(
    private val tagsText: String?,
    private val viewModel: PromptTagViewModel
) {
    suspend fun execute() {
        val tagsConfig = withContext(Dispatchers.IO) { PromptTagsLoadCoroutine()() }
        // An empty configuration returns early and leaves the existing state untouched.
        if (tagsConfig.isEmpty()) return
        val tagsArray = if (tagsText.isNullOrBlank()) {
            emptyList()
        } else {
            // Splitting does not trim, so "a, b" gives "a" and " b".
            tagsText.split(",")
        }
        val tagsModel = tagsConfig.asSequence().map { category ->
            val tags = category.list.asSequence()
                .map(PromptTagMapper(tagsArray))
                .toList()
            PromptTagClassifyModel(category.name, tags)
        }.toList()
        // The first category becomes the initial selection.
        val (selectedPosition, selectedModel) = if (tagsModel.isEmpty()) {
            -1 to null
        } else {
            0 to tagsModel[0]
        }
        viewModel.stateHolder.value.updateState {
            PromptTagUiState(
                tagsModel = tagsModel,
                selectedPosition = selectedPosition,
                selectedModel = selectedModel,
                selectedTags = tagsArray
            )
        }
    }
}
