/*
 * Saves the chosen style filters into discover state and, when the chosen style ids differ from
 * the previous ones, triggers a works list refresh and logs the selection.
 */
package app.viewmodel

import android.text.TextUtils
import app.analytics.AnalyticsHelper as WuDiAnalyticsHelper
import app.ui.model.RouterUiEvent2
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

internal suspend fun DiscoverViewModel.changeStyleFilters(styles: List<ArtImageStyle>) {
    val oldStyles = stateFlow.value.filterStyles
    updateState {
        copy(filterStyles = styles)
    }

    var needRefresh = true
    // Reordering, e.g. [A,B] to [B,A], counts as unchanged.
    if (oldStyles.size == styles.size && styles.all { style -> oldStyles.any { it.id == style.id } }) {
        needRefresh = false
    }
    if (needRefresh) {
        eventContainer.value.sendEvent(RouterUiEvent2.RefreshWorksListUiEvent)

        val name = if (styles.isEmpty()) "all" else TextUtils.join(",", styles.map { it.name })
        WuDiAnalyticsHelper.trackEvent("casepicture_filter", mapOf("stylelist" to name))
    }
}
