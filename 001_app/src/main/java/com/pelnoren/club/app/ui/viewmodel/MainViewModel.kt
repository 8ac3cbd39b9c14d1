/*
 * Routes main-screen intents to jobs. The Start, Navigate, Tab, Refresh, Check and Logout jobs
 * receive this view model. The Update, Init and Toggle jobs are built only from intent data, or
 * from nothing.
 */
package com.pelnoren.club.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import kotlinx.coroutines.launch
import s4.MainIntent
import s4.MainUiState
import t4.MainCheckJob
import t4.MainInitJob
import t4.MainLogoutJob
import t4.MainNavigateJob
import t4.MainRefreshJob
import t4.MainStartJob
import t4.MainTabJob
import t4.MainToggleJob
import t4.MainUpdateJob

class MainViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return MainUiState()
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MainIntent
        when (intent) {
            // Start alone runs through viewModelScope.launch directly, passing the job as the
            // coroutine block. Every other branch uses the k5 launch helper instead.
            MainIntent.Start -> viewModelScope.launch(block = MainStartJob(this, null))
            is MainIntent.Navigate -> launch(MainNavigateJob(this, intent, null))
            is MainIntent.Tab -> launch(MainTabJob(this, intent, null))
            MainIntent.Refresh -> launch(MainRefreshJob(this, null))
            is MainIntent.Update -> launch(MainUpdateJob(intent.url, null))
            // Init's job receives no arguments besides the trailing null.
            MainIntent.Init -> launch(MainInitJob(null))
            is MainIntent.Toggle -> launch(MainToggleJob(intent.route, intent.value, null))
            is MainIntent.Check -> launch(MainCheckJob(intent.flag, intent.id, this, null))
            MainIntent.Logout -> launch(MainLogoutJob(this, null))
        }
    }

}
