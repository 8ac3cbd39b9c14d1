package app.ui.fragment

import app.billing.BillingEvent
import app.ui.model.PurchaseUiAction
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import com.tencent.bugly.crashreport.CrashReport

/**
 * 内购事件处理器，实现(BillingEvent) -> Unit
 * 对类型为"shopping"的事件，连同进入来源一起分发到ShopFragment的ViewModel
 */
class ShopEventHandler(val shopFragment: ShopFragment) : (BillingEvent) -> Unit {

    /**
     * 来源无效(小于0)时上报异常并改用来源4
     *
     * @param event 购买事件
     */
    override fun invoke(event: BillingEvent) {
        // Only "shopping" events are dispatched; every other type is ignored.
        when (event.type) {
            "shopping" -> {
                var source = shopFragment.mEnterSource
                // A negative source is reported with the event details as a caught exception. It
                // is then replaced by 4, so the purchase action is still dispatched.
                if(source < 0){
                    val mEnterSource = shopFragment.mEnterSource
                    val eventTag = event.data.eventTag
                    val eventName = event.data.eventName
                    val productType = event.data.productType
                    val productId = event.data.productId
                    val exception = IllegalArgumentException("ShopFragment Source is Error,mEnterSource = $mEnterSource,event = ${event.type},$eventTag,$eventName,$productType,$productId")
                    CrashReport.postCatchedException(exception)
                    source = 4
                }
                shopFragment.viewModel.intentDispatcher().dispatch(
                    PurchaseUiAction.PurchaseEventAction(event, source)
                )
            }

            else -> Unit
        }
    }
}
