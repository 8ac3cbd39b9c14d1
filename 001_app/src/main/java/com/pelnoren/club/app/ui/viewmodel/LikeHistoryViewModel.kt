/*
 * Turns like-history intents into background jobs. handleIntent casts the incoming intent and
 * launches one job for each intent kind. Each job receives this view model, so it can read and
 * update the shared page counter and state.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import he.b0_2
import k5.launch
import s4.LikeHistoryIntent
import s4.LikeHistoryListState
import s4.LikeHistoryUiState
import t4.LikeHistoryDeleteJob
import t4.LikeHistoryLoadJob
import t4.LikeHistoryPageJob
import t4.LikeHistoryRefreshJob
import t4.LikeHistoryUnlikeJob

class LikeHistoryViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return LikeHistoryUiState(false, LikeHistoryListState(b0_2.b, true, false))
    }

    /**
     * Page counter starting at 0. It is public, and every job launched by handleIntent receives
     * this view model, so jobs can read or advance it between calls.
     */
    var page = 0

    override fun handleIntent(intent: IUiIntent) {
        intent as LikeHistoryIntent

        when (intent) {
            LikeHistoryIntent.Load -> launch(LikeHistoryLoadJob(this, null))
            LikeHistoryIntent.Refresh -> launch(LikeHistoryRefreshJob(this, null))
            is LikeHistoryIntent.Page -> launch(LikeHistoryPageJob(this, intent.page, null))
            is LikeHistoryIntent.Unlike -> launch(LikeHistoryUnlikeJob(intent.artwork, this, null))
            is LikeHistoryIntent.Delete -> launch(LikeHistoryDeleteJob(this, intent.id, null))
        }
    }

}
