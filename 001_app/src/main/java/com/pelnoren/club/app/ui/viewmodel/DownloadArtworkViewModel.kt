/*
 * Handles artwork downloads from a default DownloadArtworkUiState. Each Download intent starts its
 * own coroutine that passes its path and id to downloadArtwork, so this class does not queue
 * repeated requests.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import state.DownloadArtworkIntent
import state.DownloadArtworkUiState

class DownloadArtworkViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        return DownloadArtworkUiState()
    }

    override fun handleIntent(intent: IUiIntent) {

        when (intent) {
            is DownloadArtworkIntent.Download -> launch { downloadArtwork(intent.path, intent.id) }
        }
    }
}
