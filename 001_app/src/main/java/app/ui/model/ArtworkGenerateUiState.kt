/*
 * Immutable pair of generation state and progress integers, both defaulting to zero.
 */
package app.ui.model

data class ArtworkGenerateUiState(val generateState: Int = 0, val generateProgress: Int = 0)
