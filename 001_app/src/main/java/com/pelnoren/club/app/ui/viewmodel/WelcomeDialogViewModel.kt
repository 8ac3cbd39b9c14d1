/*
 * Launches coroutines for the welcome dialog's intents. Recommend passes the intent's product, and
 * Buy passes the target and source from the intent. The state starts with no response.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import s4.WelcomeDialogIntent
import s4.WelcomeDialogState
import t4.RecommendCoroutine
import t4.BuyRecommendCoroutine

class WelcomeDialogViewModel: BaseViewModel() {
    override fun handleIntent(intent: IUiIntent) {
        intent as WelcomeDialogIntent
        when (intent) {
            is WelcomeDialogIntent.Recommend -> {
                FlowObserverUtils.launch(this, call = RecommendCoroutine(this, intent.product, null))
            }
            is WelcomeDialogIntent.Buy -> {
                FlowObserverUtils.launch(this, call = BuyRecommendCoroutine(intent.target, intent.from, this, null))
            }
        }
    }

    override fun createInitialState(): IUiState {
        return WelcomeDialogState(
            response = null
        )
    }
}
