/*
 * Applies deep-link query parameters to the discover screen: handle() first selects a tab from the
 * "tab" parameter, then forwards "features" as a router event through the view model's event
 * container. Tab matching reads the tab list already held in stateFlow.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.RouterUiEvent2

class DiscoverRouterHandler(
    private val uri: Uri,
    private val viewModel: DiscoverViewModel
) {

    fun handle() {
        handleTab()
        handleFeatures()
    }

    private fun handleFeatures() {
        val features = uri.getQueryParameter("features")
        if (features != null) {
            viewModel.eventContainer.value.sendEvent(RouterUiEvent2.HandleRouterUiEvent(features))
        }
    }

    private fun handleTab() {
        val tab = uri.getQueryParameter("tab")
        if (tab != null) {
            // "weeklyTop" maps to "weekly_top"; every other value maps to the empty string, which
            // matches whichever tab has an empty cate.
            val cate = when(tab) {
                "weeklyTop" -> "weekly_top"
                "recent" -> ""
                "all" -> ""
                else -> ""
            }
            val tabState = viewModel.stateFlow.value.tabUiState
            var position = -1
            // The loop never breaks, so if several tabs share the same cate, the last one wins.
            tabState.tabs.forEachIndexed { index, child ->
                if (child.cate == cate) {
                    position = index
                }
            }
            // No match (-1) leaves the selection unchanged; the first tab (0) is chosen like any other.
            if (position >= 0) {
                viewModel.updateState {
                    copy(tabUiState = tabState.copy(selectedPosition = position))
                }
            }
        }
    }

}
