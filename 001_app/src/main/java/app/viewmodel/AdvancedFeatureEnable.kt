/*
 * Sets openAdvancedFeature in the advanced config state to b, and sends an analytics event only
 * when the feature is switched on.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper

internal fun AdvancedFeatureEnable(context: ArtCreateViewModel, b: Boolean) {
    val updateState = context.stateFlow.value.run {
        artRoomAdvancedConfigState.copy(
            openAdvancedFeature = b
        )
    }
    context.updateState {
       copy(artRoomAdvancedConfigState = updateState)
    }
    if (b) {//只关注打开高级模式的事件
        AnalyticsHelper.trackEvent("openadvance", null)
    }
}
