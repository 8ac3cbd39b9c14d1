/*
 * Immutable UI state pairing the style filter items on offer with the currently selected styles;
 * both default to empty lists, so the no-argument constructor gives an empty state.
 */
package app.ui.model

import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class WorksStyleFilterSelectorUiState(
    val styles: List<WorkStyleFilterVO> = emptyList(),
    val selectedStyle: List<ArtImageStyle> = emptyList(),
) : IUiState {

    companion object {

        /**
         * Passes both lists straight to the constructor, adding no checks or changes.
         */
        fun create(
            styles: List<WorkStyleFilterVO>,
            selectedStyle: List<ArtImageStyle>,
        ): WorksStyleFilterSelectorUiState {
            return WorksStyleFilterSelectorUiState(
                styles = styles,
                selectedStyle = selectedStyle,
            )
        }
    }
}
