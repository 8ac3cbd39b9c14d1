/*
 * Routes ArtworkCreatingIntent values to actions. LoadArtwork passes its id to loadArtwork on
 * Dispatchers.IO. The error and success intents launch reportArtworkError and reportArtworkSuccess
 * with the intent's code or event plus the artwork id. The initial state is a default
 * ArtworkCreatingState, and the artwork DAO is held lazily.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.loadArtwork
import action.reportArtworkError
import action.reportArtworkSuccess
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.ArtworkCreatingIntent
import contract.ArtworkCreatingState
import com.pelnoren.bkfire.club.app.database.AppDatabase
import ext.launch
import kotlinx.coroutines.Dispatchers

class ArtworkCreatingViewModel : BaseViewModel() {
    /**
     * This is a Lazy, so the database singleton is asked for the DAO only when .value is first
     * read.
     */
    val repository = lazy { AppDatabase.getInstance().artworkInfoDao() }
    override fun createInitialState(): IUiState {
        return ArtworkCreatingState()
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as ArtworkCreatingIntent
        when (intent) {
            is ArtworkCreatingIntent.LoadArtwork -> {
                launch(Dispatchers.IO) { loadArtwork(intent.id) }
            }
            is ArtworkCreatingIntent.ArtworkErrorAction -> {
                // Named arguments tie code and id to the right parameters whatever order the
                // function declares them in.
                launch { reportArtworkError(code = intent.code, artId = intent.id) }
            }
            is ArtworkCreatingIntent.ArtworkSuccessAction -> {
                launch { reportArtworkSuccess(intent.event, intent.id) }
            }
        }
    }
}
