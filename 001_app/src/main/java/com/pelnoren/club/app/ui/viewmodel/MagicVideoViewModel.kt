/*
 * Supplies the state for a video result screen. The initial state is a menu of three save or share
 * sources, and the Save intent launches a job with the chosen record. saveVideo runs
 * MagicVideoSaveFileJob for a file path through withContext on v0_2.b, suspending until the job
 * returns a Uri or null.
 */
package com.pelnoren.club.app.ui.viewmodel

import android.content.Context
import android.net.Uri
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import f4.MagicRecordSource
import k5.launch
import kotlinx.coroutines.withContext
import lh.v0_2
import s4.MagicVideoIntent
import s4.MagicVideoMenuState
import s4.MagicVideoUiState
import t4.MagicVideoSaveFileJob
import t4.MagicVideoSaveJob

class MagicVideoViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        // Each source pairs a numeric id (1, 2 or 3), a drawable and a label read through
        // getString. The list keeps the order in which the sources are added.
        val sources = mutableListOf<MagicRecordSource>()
        sources.add(
            MagicRecordSource(
                1,
                R.drawable.ic_video_download,
                getString(R.string.video_save),
            )
        )
        sources.add(
            MagicRecordSource(
                2,
                R.drawable.ic_video_share_facebook,
                getString(R.string.video_facebook)
            )
        )
        sources.add(
            MagicRecordSource(
                3,
                R.drawable.ic_video_share_more,
                getString(R.string.video_more)
            )
        )
        return MagicVideoUiState(sources, MagicVideoMenuState(null, false, false))
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MagicVideoIntent
        when (intent) {
            is MagicVideoIntent.Save -> {
                launch(MagicVideoSaveJob(this, intent.record, null))
            }
        }
    }

    private suspend fun saveVideo(context: Context, path: String): Uri? {
        return withContext(v0_2.b, MagicVideoSaveFileJob(context, path, null))
    }

}
