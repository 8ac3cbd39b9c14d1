/*
 * Drives the art history list, which starts as an empty ArtHistoryList with both flags false. Each
 * ArtHistoryIntent launches the matching action: Refresh, LoadMore, Remove or Init. Refresh and
 * LoadMore run on Dispatchers.IO, while Remove and Init use launch's default context.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.loadInitial
import action.loadMore
import action.refresh
import action.removeArt
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.ArtHistoryIntent
import contract.ArtHistoryList
import contract.ArtHistoryState
import com.pelnoren.bkfire.club.app.database.AppDatabase
import ext.launch
import kotlinx.coroutines.Dispatchers

class ArtHistoryViewModel : BaseViewModel() {
    /**
     * Holds a Lazy, not the DAO itself, so callers read .value. The database singleton is first
     * asked for the DAO on that first read.
     */
    val repository = lazy { AppDatabase.getInstance().artworkInfoDao() }
    var page: Int = 1
    override fun createInitialState(): IUiState {
        return ArtHistoryState(ArtHistoryList(emptyList(), false, false), false)
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as ArtHistoryIntent
        when (intent) {
            ArtHistoryIntent.Refresh -> {
                launch(Dispatchers.IO) { refresh() }
            }
            ArtHistoryIntent.LoadMore -> {
                launch(Dispatchers.IO) { loadMore() }
            }
            is ArtHistoryIntent.Remove -> {
                launch { removeArt(intent.id) }
            }
            ArtHistoryIntent.Init -> {
                launch { loadInitial() }
            }
        }
    }

}
