/*
 * Holds upload-screen selection state and turns intents into handler calls. Album selection is the
 * one branch with inline logic: it maps the album id to selectedAlbumId, stores the album in the
 * UI state, then launches an index reset and an album reload. The initial state starts on an album
 * with id -1 labelled All Artworks, an empty album list and -1 as its third value.
 */
package com.pelnoren.club.app.ui.viewmodel

import b4.Album
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import s4.AlbumListState
import s4.ArtworkUploadIntent
import s4.ArtworkUploadState

class ArtworkUploadViewModel : BaseViewModel() {

    var uploadIndex = 0

    var selectedAlbumId: Int? = null

    override fun createInitialState(): IUiState {
        return ArtworkUploadState(
            Album(-1, "All Artworks"),
            AlbumListState(emptyList(), false),
            -1,
            false
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        when (val action = intent as ArtworkUploadIntent) {
            ArtworkUploadIntent.Load -> launch { onLoadAlbum() }
            ArtworkUploadIntent.Submit -> launch { onUploadArtwork(false, false) }
            is ArtworkUploadIntent.SelectIndex -> launch { onSelectIndex(action.index) }
            ArtworkUploadIntent.Refresh -> launch { onRefreshAlbum() }
            is ArtworkUploadIntent.SelectAlbum -> {
                val album = action.album
                val albumId = album.id
                // a negative id stands for all albums
                selectedAlbumId = if (albumId < 0) null else albumId
                // The state is updated synchronously before the two coroutines are launched. The
                // launches are independent, so this code does not fix the order in which they
                // finish.
                setUiState<ArtworkUploadState> { copy(selectedAlbum = album) }
                launch { onSelectIndex(-1) }
                launch { onLoadAlbum() }
            }
        }
    }

    private fun onLoadAlbum() {

    }

    private fun onUploadArtwork(isRefresh: Boolean, isLoadMore: Boolean) {

    }

    private fun onSelectIndex(index: Int) {

    }

    private fun onRefreshAlbum() {

    }
}
