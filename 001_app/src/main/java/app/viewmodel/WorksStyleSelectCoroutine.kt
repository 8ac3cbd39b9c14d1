/*
 * Toggles one style filter. The tapped entry is replaced at index by a copy with its selected flag
 * flipped. Its ArtImageStyle is then removed from, or appended to, the selected list, and both
 * lists are written back through WorksStyleFilterSelectorUiState.create.
 */
package app.viewmodel

import app.model.WorkStyleFilterVO
import app.ui.model.WorksStyleFilterSelectorUiState
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

internal class WorksStyleSelectCoroutine(
	private val viewModel: WorksStyleFilterSelectorViewModel,
	private val style: WorkStyleFilterVO,
	private val index: Int
) {
	suspend fun invoke() {
		val state = viewModel.stateFlow.value
		val styles = state.styles
		val styleList = state.selectedStyle
		val stateHolder = viewModel.stateHolder
		if (style.selected) {
			val style = style.copy(selected = false)
			val newStyleList = styles.toMutableList()
			// index must point at this style inside styles; it is written without a check, and an
			// out-of-range index throws.
			newStyleList[index] = style
			val selectedStyle = styleList.toMutableList()
			val list = ArrayList<ArtImageStyle>()
			selectedStyle.forEach {
				// Removal matches by id, so every selected entry sharing that id is dropped.
				if (it.id != style.artImageStyle.id) {
					list.add(it)
				}
			}
			stateHolder.value.updateState{
				WorksStyleFilterSelectorUiState.create(newStyleList, list)
			}
		} else {
			val style = style.copy(selected = true)
			val newStyleList = styles.toMutableList()
			newStyleList[index] = style
			val selectedStyle = styleList.toMutableList()
			// Appended at the end with no id check against entries already selected.
			selectedStyle.add(style.artImageStyle)
			stateHolder.value.updateState {
				WorksStyleFilterSelectorUiState.create(newStyleList, selectedStyle)
			}
		}
	}
}
