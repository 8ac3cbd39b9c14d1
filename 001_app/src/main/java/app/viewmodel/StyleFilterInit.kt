/*
 * Fetches the art config on the IO dispatcher and builds the style filter selector state. Each
 * style is marked selected when its id appears in selectedIds.
 */
package app.viewmodel

import app.config.ArtConfigFetchCoroutine
import app.model.WorkStyleFilterVO
import app.ui.model.WorksStyleFilterSelectorUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtConfig
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StyleFilterInit(context: WorksStyleFilterSelectorViewModel, selectedIds: List<Long>) {
    val config: ArtConfig? = withContext(Dispatchers.IO) {
        ArtConfigFetchCoroutine(false)
    }
    // A failed fetch only shows a toast, and the existing selector state stays as it was.
    if (config == null) {
        context.showToastRes(R.string.network_error)
        return
    }
    val styles = config.style
    val uiStyles = ArrayList<WorkStyleFilterVO>()
    val selectedStyles = ArrayList<ArtImageStyle>()
    for (style in styles) {
        // Ids that are not in the config are dropped. For example, selectedIds [2, 9] with styles
        // 1 and 2 selects only style 2.
        val selected = selectedIds.contains(style.id)
        val filterVO = WorkStyleFilterVO(style, selected)
        uiStyles.add(filterVO)
        if (selected) {
            selectedStyles.add(style)
        }
    }
    context.stateHolder.value.updateState {
        WorksStyleFilterSelectorUiState.create(uiStyles, selectedStyles)
    }
}
