/*
 * Forwards billing events tagged "welcome_dialog" to the WelcomeDialog's view model as a
 * PurchaseEventUiIntent with code 101, logging the event name. Events with any other tag or a null
 * tag are ignored.
 */
package app.ui.dialog

import app.ui.model.ProductAction
import billing.support.BillingEvent
import logging.Logger

internal class WelcomeDialogPurchaseHandler(private val dialog: WelcomeDialog) : (BillingEvent) -> Unit {
    override fun invoke(param: BillingEvent) {
        // 仅处理欢迎弹窗发出的购买事件
        if ("welcome_dialog" == param.eventTag) {
            Logger.log("handlerPurchase --->WelcomeDialog," + param.event.eventName)
            // 发送购买事件意图
            dialog.viewModel.getIntentFlow().handle(ProductAction.PurchaseEventUiIntent(param, 101))
        }
    }
}
