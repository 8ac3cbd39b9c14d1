/*
 * Holds the immutable state of one artwork result screen: the stored artwork info, the generation
 * and image-list sub-states, the prompt text and several enable flags. Changes are made by
 * building a new copy.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ArtworkResultDetailsUiState(
    val artworkId: Long = -1,
    val artworkInfo: ArtworkInfo? = null,
    val generateUiState: ArtworkGenerateUiState = ArtworkGenerateUiState(),
    val imgListUiState: ArtworkUiState = ArtworkUiState(),
    val imgGradeEnable: Boolean = false,
    val prompt: String? = null,
    val editPromptEnable: Boolean = false,
    val deleteEnable: Boolean = false,
    val tryAgainEnable: Boolean = false,
    val freeGenerateEnable: Boolean = false,
    val regenerateType: Int = 1,
) : IUiState
