/*
 * Handles a magic-history list. Load-more and refresh run as jobs launched with v0_2.b, and paging
 * runs as a plain job. All of these jobs receive this view model, so they can use its page counter
 * and the lazily created record DAO exposed by getService.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import he.b0_2
import k5.launch
import lh.v0_2
import s4.MagicHistoryIntent
import s4.MagicHistoryListState
import s4.MagicHistoryUiState
import t4.MagicHistoryLoadMoreJob
import t4.MagicHistoryPageJob
import t4.MagicHistoryRefreshJob
import com.pelnoren.bkfire.club.app.database.AppDatabase
import w3.MagicRecordDao

class MagicHistoryViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun getService(model: MagicHistoryViewModel): MagicRecordDao {
            return model.serviceLazy.value
        }
    }

    val serviceLazy = lazy { AppDatabase.getInstance().magicRecordDao() }

    override fun createInitialState(): IUiState {
        return MagicHistoryUiState(MagicHistoryListState(b0_2.b, false, false), false)
    }

    /**
     * Page counter starting at 1, unlike the 0 used by the like-history and message view models.
     * Jobs reach it through the view model they are given.
     */
    var page = 1

    override fun handleIntent(intent: IUiIntent) {
        intent as MagicHistoryIntent

        when (intent) {
            MagicHistoryIntent.LoadMore -> launch(v0_2.b, MagicHistoryLoadMoreJob(this, null))
            MagicHistoryIntent.Refresh -> launch(v0_2.b, MagicHistoryRefreshJob(this, null))
            is MagicHistoryIntent.Page -> launch(MagicHistoryPageJob(this, intent.id, null))
        }
    }
}
