/*
 * Artwork list state with a paging sub-state. Every field has a default, so WorksDataState() gives
 * an empty starting state.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.ListDataUiState

data class WorksDataState(
    val initData: Boolean = false,
    val artworks: List<Artwork> = emptyList(),
    val listDataUiState: ListDataUiState = ListDataUiState()
)
