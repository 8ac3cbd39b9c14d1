/*
 * Forwards billing events tagged "shopping" to the shop fragment's view model as purchase actions
 * carrying the fragment's source. Any other tag is ignored. A negative source is reported to Bugly
 * as a caught exception and then replaced, so the purchase action is still sent.
 */
package app.ui.fragment

import billing.support.BillingEvent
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
        when (event.eventTag) {
            "shopping" -> {
                var source = shopFragment.source
                // Example: a source of -1 posts the report and continues with 4; a source of 0 or
                // higher is passed on unchanged.
                if(source < 0){
                    val mEnterSource = shopFragment.source
                    val eventTag = event.event.eventTag
                    val eventName = event.event.eventName
                    val productType = event.event.productType
                    val productId = event.event.productId
                    // The message holds the bad source plus the tag, event name, product type and
                    // product id of both the outer and the wrapped event, so the report identifies
                    // which purchase hit it.
                    val exception = IllegalArgumentException("ShopFragment Source is Error,mEnterSource = $mEnterSource,event = ${event.eventTag},$eventTag,$eventName,$productType,$productId")
                    // The exception is only reported, never thrown, so handling goes on to the
                    // dispatch below.
                    CrashReport.postCatchedException(exception)
                    source = 4
                }
                shopFragment.viewModel.intentFlow.handle(
                    PurchaseUiAction.PurchaseEventAction(event, source)
                )
            }

            else -> Unit
        }
    }
}
