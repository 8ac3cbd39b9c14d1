/*
 * Drives a magic-record details screen. Intents for opening, paging, selecting, removing,
 * downloading, going back, sharing, reporting and reloading each start a job that receives this
 * view model. Like and favorite changes skip the job launcher and go straight through updateState.
 * Jobs and Java callers get the record DAO through the static getService, which reads the lazy
 * serviceLazy, so the database lookup happens once per view model on first use.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import he.b0_2
import k5.launch
import lh.v0_2
import s4.MagicDetailsIntent
import s4.MagicDetailsPaging
import s4.MagicDetailsState
import s4.MagicDetailsSubState
import t4.MagicDetailsBackJob
import t4.MagicDetailsDownloadJob
import t4.MagicDetailsOpenJob
import t4.MagicDetailsPageJob
import t4.MagicDetailsRemoveJob
import t4.MagicDetailsReloadJob
import t4.MagicDetailsReportJob
import t4.MagicDetailsSelectJob
import t4.MagicDetailsSetFavoriteJob
import t4.MagicDetailsSetLikedJob
import t4.MagicDetailsShareJob
import com.pelnoren.bkfire.club.app.database.AppDatabase
import w3.MagicRecordDao

class MagicDetailsViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun getService(model: MagicDetailsViewModel): MagicRecordDao {
            return model.serviceLazy.value
        }
    }

    val serviceLazy = lazy { AppDatabase.getInstance().magicRecordDao() }

    override fun createInitialState(): IUiState {
        // Paging starts at (0, 0) and the sub-state index at -1, which matches no list index. Both
        // trailing boolean flags start false.
        return MagicDetailsState(
            null,
            null,
            MagicDetailsPaging(0, 0),
            MagicDetailsSubState(b0_2.b, -1),
            false,
            false
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MagicDetailsIntent

        // Only Open is launched with v0_2.b as an extra first argument.
        when (intent) {
            is MagicDetailsIntent.Open -> launch(v0_2.b, MagicDetailsOpenJob(this, intent.id, null))
            is MagicDetailsIntent.Page -> launch(MagicDetailsPageJob(this, intent.page, null))
            is MagicDetailsIntent.Select -> launch(MagicDetailsSelectJob(this, intent.index, null))
            is MagicDetailsIntent.Remove -> launch(MagicDetailsRemoveJob(this, 0L, null))
            is MagicDetailsIntent.Download -> launch(MagicDetailsDownloadJob(this, 0L, null))
            is MagicDetailsIntent.SetLiked -> updateState(MagicDetailsSetLikedJob(intent.liked))
            is MagicDetailsIntent.SetFavorite -> updateState(MagicDetailsSetFavoriteJob(intent.favorite))
            MagicDetailsIntent.Back -> launch(MagicDetailsBackJob(this, null))
            MagicDetailsIntent.Reload -> launch(MagicDetailsReloadJob(this, null))
            MagicDetailsIntent.Share -> launch(MagicDetailsShareJob(this, null))
            MagicDetailsIntent.Report -> launch(MagicDetailsReportJob(this, null))
        }
    }

}
