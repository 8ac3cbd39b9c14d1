/*
 * Dispatches create, edit and update intents for a magic record to jobs, passing the record ids
 * and this view model. Through that view model the jobs can reach the record DAO in serviceLazy,
 * which asks AppDatabase for it only on first access.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import lh.v0_2
import s4.MagicCreatingIntent
import s4.MagicCreatingUiState
import t4.MagicCreatingCreateJob
import t4.MagicCreatingEditJob
import t4.MagicCreatingUpdateJob
import com.pelnoren.bkfire.club.app.database.AppDatabase

class MagicCreatingViewModel : BaseViewModel() {

    val serviceLazy = lazy { AppDatabase.getInstance().magicRecordDao() }

    override fun createInitialState(): IUiState {
        return MagicCreatingUiState()
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MagicCreatingIntent

        // Only Create is launched with v0_2.b as an extra first argument, while Edit and Update
        // pass both otherId and id.
        when (intent) {
            is MagicCreatingIntent.Create -> launch(v0_2.b, MagicCreatingCreateJob(this, intent.id, null))
            is MagicCreatingIntent.Edit -> launch(MagicCreatingEditJob(intent.otherId, intent.id, this, null))
            is MagicCreatingIntent.Update -> launch(MagicCreatingUpdateJob(intent.otherId, intent.id, this, null))
        }
    }
}
