/*
 * Backs a discover screen whose state starts with an empty package list and page 0. Refresh loads
 * content on the IO dispatcher. RequestOs and OpenTopic call loadPage and openUri through launch
 * with no dispatcher given.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import kotlinx.coroutines.Dispatchers
import state.DiscoverIntent
import state.DiscoverPage
import state.DiscoverUiState

class DiscoverViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return DiscoverUiState(packages = emptyList(), os = DiscoverPage(0))
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {

            DiscoverIntent.Refresh -> launch(Dispatchers.IO) { loadDiscover() }

            is DiscoverIntent.RequestOs -> launch { loadPage(intent.requestOs) }

            is DiscoverIntent.OpenTopic -> launch { openUri(intent.discoverTopic) }
        }

    }
}
