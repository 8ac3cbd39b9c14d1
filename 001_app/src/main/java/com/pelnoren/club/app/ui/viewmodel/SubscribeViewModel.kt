/*
 * Routes subscription-screen intents to coroutines launched through FlowObserverUtils: auto-renew,
 * agreement, payment and restore go straight through. Subscribe first needs a subscription entity
 * already present in state.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import app.storage.UserSession
import s4.SubscribeIntent
import s4.SubscribeState
import t4.PaymentCoroutine
import t4.RestorePurchasesCoroutine
import t4.SetAgreementCoroutine
import t4.SetAutoRenewCoroutine
import t4.SubscribeCoroutine

class SubscribeViewModel: BaseViewModel() {
    override fun handleIntent(intent: IUiIntent) {
        intent as SubscribeIntent
        when (intent) {
            is SubscribeIntent.SetAutoRenew -> {
                FlowObserverUtils.launch(this, call = SetAutoRenewCoroutine(this, intent.enabled, null))
            }
            is SubscribeIntent.SetAgreement -> {
                FlowObserverUtils.launch(this, call = SetAgreementCoroutine(this, intent.agreed, null))
            }
            is SubscribeIntent.Subscribe -> {
                val subscribe = (uiStateFlow.value as SubscribeState).entity
                // The entity starts null, so a Subscribe sent before it is loaded only shows the
                // network-error toast.
                if (subscribe == null) {
                    this.postToast(R.string.network_error)
                } else {
                    // The activity and plan come from the intent, and the product id comes from
                    // the loaded entity.
                    FlowObserverUtils.launch(this, call = SubscribeCoroutine(
                        activity = intent.activity,
                        planId = intent.planId,
                        productId = subscribe.productId,
                        price = UserSession.getUserId(),
                        viewModel = this,
                        null
                    ))
                }
            }

            is SubscribeIntent.Pay -> {
                FlowObserverUtils.launch(this, call = PaymentCoroutine(intent.target, intent.from, this, null))
            }

            SubscribeIntent.Restore -> {
                FlowObserverUtils.launch(this, call = RestorePurchasesCoroutine(this, null))
            }
        }
    }

    /**
     * Both the subscription entity and the in-app product start unset.
     */
    override fun createInitialState(): IUiState {
        return SubscribeState(
            entity = null,
            inAppProduct = null
        )
    }
}
