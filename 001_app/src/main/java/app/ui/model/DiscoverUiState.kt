/*
 * Immutable screen state of banners, a layout mode, tab state and filter styles; every property
 * has a default, so DiscoverUiState() starts empty, linear, at tab position 0.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState
import app.model.LayoutMode

data class DiscoverUiState(
    val banners: List<DiscoverBanner> = emptyList(),
    val layoutMode: LayoutMode = LayoutMode.Linear,
    val tabUiState: DiscoverTabUiState = DiscoverTabUiState(selectedPosition = 0),
    val filterStyles: List<ArtImageStyle> = emptyList()
) : IUiState {

    override fun toString(): String {
        return "DiscoverUiState(banners=$banners, layoutMode=$layoutMode, tabUiState=$tabUiState, filterStyles=$filterStyles)"
    }
}
