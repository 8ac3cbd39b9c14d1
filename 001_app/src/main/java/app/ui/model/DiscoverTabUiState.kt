/*
 * State of the tab strip; the default index of -1 means no tab is selected.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.DiscoverTab

data class DiscoverTabUiState(
    val tabs: List<DiscoverTab> = emptyList(),
    val selectedPosition: Int = -1
)
