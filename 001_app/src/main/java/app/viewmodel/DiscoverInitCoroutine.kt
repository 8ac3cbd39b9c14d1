/*
 * Loads the discover screen's banners and tabs from the cached app config. When the tabs are
 * missing or empty, or the banners are null, it first refreshes the config from the repository on
 * a background dispatcher. The loading indicator is hidden before every exit, both on the early
 * return and before each state update. Each state update selects the first tab.
 */
package app.viewmodel

import app.async.Async
import app.storage.AppConfig2 as AppConfigHolder
import app.dispatcher.AppDispatchers
import app.network.repository.UserRepository
import app.ui.model.DiscoverTabUiState

class DiscoverInitCoroutine(
    private val viewModel: DiscoverViewModel
) {

    suspend fun run() {
        viewModel.showLoading()
        var config = AppConfigHolder.getAppConfig()
        val banners = config?.discoverBanners
        val tabs = config?.discoverTabs
        // Tabs and banners must both be present. If not, the config is refreshed once and read
        // again, and the method returns without touching state if it is still incomplete.
        if (tabs.isNullOrEmpty() || banners == null) {
            pullConfig()
            config = AppConfigHolder.getAppConfig()
            val banners2 = config?.discoverBanners
            val tabs2 = config?.discoverTabs
            viewModel.hideLoading()
            if (tabs2.isNullOrEmpty() || banners2 == null){
                return
            }
            val selectedIndex = if (tabs2.isNotEmpty()) 0 else -1
            viewModel.updateState {
                copy(
                    banners = banners2,
                    tabUiState = DiscoverTabUiState(tabs2, selectedIndex)
                )
            }
        } else {
            viewModel.hideLoading()
            val selectedIndex = if (tabs.isNotEmpty()) 0 else -1
            viewModel.updateState {
                copy(
                    banners = banners,
                    tabUiState = DiscoverTabUiState(tabs, selectedIndex)
                )
            }
        }
    }

    private suspend fun pullConfig() {
        Async.runIn(AppDispatchers.background) {
            UserRepository.updateAppConfig()
        }
    }
}
