package app.viewmodel

import app.config.ArtConfigFetchCoroutine
import app.imageutils.ArtImageStyleHolder
import app.model.WorkStyleFilterVO
import app.ui.model.StyleFilterState
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the style filter state from the cached art styles. When none are cached, it fetches the
 * config on the IO dispatcher behind a loading indicator, and if that yields no styles it shows a
 * network-error toast and stops. Each style is flagged as selected when its id is in
 * selectedStyles, and the number of flagged styles is stored with the list.
 */
internal suspend fun ResultEventViewModel.styleInitCoroutine(selectedStyles: List<Long>) {
    val containerList = ArtImageStyleHolder.artImageStyles ?: run {
        showLoading()
        val res = withContext(Dispatchers.IO) { ArtConfigFetchCoroutine(false) }
        hideLoading()
        res?.style ?: return showToastRes(R.string.network_error)
    }

    val styleList = ArrayList<WorkStyleFilterVO>()
    var selectedNum = 0

    for (style in containerList) {
        var selected = false

        if (selectedStyles.contains(style.id)) {
            selected = true
            ++selectedNum
        }

        styleList.add(WorkStyleFilterVO(style, selected))
    }

    stateStore.value.updateState {
        StyleFilterState(styleList, selectedNum)
    }
}
