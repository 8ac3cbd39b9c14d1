/*
 * Immutable artwork screen state: image models plus selected position and model.
 */
package app.ui.model

import app.model.ArtworkImgModel

data class ArtworkUiState(
    val imgModels: List<ArtworkImgModel> = emptyList(),
    val selectedPosition: Int = -1,
    val selectedModel: ArtworkImgModel? = null,
)
