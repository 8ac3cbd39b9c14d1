/*
 * State of the prompt tag picker: the tag groups, the selected index and its model, and the tag
 * strings chosen.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class PromptTagUiState(
    val tagsModel: List<PromptTagClassifyModel>,
    val selectedPosition: Int,
    val selectedModel: PromptTagClassifyModel?,
    val selectedTags: List<String>,
) : IUiState
