/*
 * Backs a magic creation room. Initialization, sending text with an option, uploading a file by
 * uri, name and type, loading, removing by index and picking a uri each launch a job that holds
 * this view model. Two DAOs, one from magicRecordDao and one from altMagicRecordDao, are created
 * lazily on first access. trackCreateFailure reports creation failures to Analytics.
 */
package com.pelnoren.club.app.ui.viewmodel

import android.net.Uri
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import he.b0_2
import k4.Analytics
import k5.launch
import lh.v0_2
import s4.MagicRoomInputState
import s4.MagicRoomIntent
import s4.MagicRoomMessageState
import s4.MagicRoomPromptState
import s4.MagicRoomUiState
import t4.MagicRoomInitJob
import t4.MagicRoomLoadJob
import t4.MagicRoomPickJob
import t4.MagicRoomRemoveJob
import t4.MagicRoomSendJob
import t4.MagicRoomUploadJob
import com.pelnoren.bkfire.club.app.database.AppDatabase
import java.util.LinkedHashMap

class MagicRoomViewModel : BaseViewModel() {

    companion object {

        @JvmStatic
        fun trackCreateFailure(model: MagicRoomViewModel, reason: String) {
            val params = LinkedHashMap<String, Any>()
            params["reason"] = reason
            Analytics.log("magic_creatfail", params)
        }

    }

    val serviceLazy = lazy { AppDatabase.getInstance().magicRecordDao() }
    val altServiceLazy = lazy { AppDatabase.getInstance().altMagicRecordDao() }

    override fun createInitialState(): IUiState {
        // The prompt state starts with index -1 and the integer field starts at 0.
        return MagicRoomUiState(
            MagicRoomInputState(null, null),
            MagicRoomMessageState(b0_2.b, null),
            MagicRoomPromptState(b0_2.b, -1),
            b0_2.b,
            0,
            b0_2.b,
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MagicRoomIntent

        when (intent) {
            MagicRoomIntent.Init -> launch(MagicRoomInitJob(this, null))
            is MagicRoomIntent.Send -> launch(MagicRoomSendJob(intent.text, this, intent.option, null))
            is MagicRoomIntent.Upload -> launch(MagicRoomUploadJob(this, intent.uri, intent.name, intent.type, null))
            MagicRoomIntent.Load -> launch(v0_2.b, MagicRoomLoadJob(this, null))
            is MagicRoomIntent.Remove -> launch(MagicRoomRemoveJob(this, intent.index, null))
            is MagicRoomIntent.Pick -> launch(v0_2.b, MagicRoomPickJob(intent.uri, this, null))
        }
    }

}
