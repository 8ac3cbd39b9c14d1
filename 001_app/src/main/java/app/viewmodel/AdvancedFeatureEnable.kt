package app.viewmodel

import app.analytics.AnalyticsHelper

/**
 * Changes only the advanced config sub-state. Turning it off sends no event.
 */
private fun AdvancedFeatureEnable(context: ArtRoomViewModel, b: Boolean) {
    val updateState = context.stateFlow.value.run {
        artRoomAdvancedConfigState.copy(
            openAdvancedFeature = b
        )
    }
    context.stateHolder.poster.post {
       copy(artRoomAdvancedConfigState = updateState)
    }
    if (b) {//只关注打开高级模式的事件
        AnalyticsHelper.trackEvent("openadvance", null)
    }
}
