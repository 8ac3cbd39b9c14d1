/*
 * Handles a single Load intent by launching a weekly-ranking coroutine that receives this view
 * model. It starts with no ranking data.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import s4.WeeklyTopIntent
import s4.WeeklyTopState
import t4.LoadWeeklyTopCoroutine

class WeeklyTopViewModel: BaseViewModel() {
    override fun handleIntent(intent: IUiIntent) {
        intent as WeeklyTopIntent
        when (intent) {
            WeeklyTopIntent.Load -> {
                FlowObserverUtils.launch(this, call = LoadWeeklyTopCoroutine(this, null))
            }
        }
    }

    override fun createInitialState(): IUiState {
        return WeeklyTopState(weeklyTop = null)
    }
}
