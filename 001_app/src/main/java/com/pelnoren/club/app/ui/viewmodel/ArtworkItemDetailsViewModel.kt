/*
 * Keeps a list of artworks and a position, starting as ArtworkListState(emptyList(), -1). Each
 * ArtworkItemDetailsEvent launches one action: SetList with a position and list, Select with an
 * artwork and index, and Share or Download with a single artwork.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.downloadArtwork
import action.selectItem
import action.setArtworkList
import action.shareArtwork
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.ArtworkItemDetailsEvent
import contract.ArtworkListState
import ext.launch

class ArtworkItemDetailsViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        return ArtworkListState(emptyList(), -1)
    }

    override fun handleIntent(intent: IUiIntent) {
        // Intents arrive as ArtworkItemDetailsEvent values, and any other IUiIntent fails this
        // cast with ClassCastException.
        intent as ArtworkItemDetailsEvent
        when (intent) {
            is ArtworkItemDetailsEvent.SetList -> {
                // Takes the position first and the artwork list second.
                launch { setArtworkList(intent.position, intent.artworks) }
            }
            is ArtworkItemDetailsEvent.Select -> {
                launch { selectItem(intent.artwork, intent.index) }
            }
            is ArtworkItemDetailsEvent.Share -> {
                launch { shareArtwork(intent.artwork) }
            }
            is ArtworkItemDetailsEvent.Download -> {
                launch { downloadArtwork(intent.artwork) }
            }
        }
    }

}
