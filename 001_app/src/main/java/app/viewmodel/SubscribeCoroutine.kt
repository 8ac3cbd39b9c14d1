/*
 * Starts the purchase flow for a subscription offer through the billing client lifecycle. It does
 * not read the purchase outcome; it only logs and toasts when the launch fails.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import logging.Logger
import billing.support.ResultHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils

/**
 * 购买订阅产品
 */
internal suspend fun SubscribeViewModel.subscribeCoroutine(
    activity: FragmentActivity,
    productId: String,
    offerToken: String,

    amount: Long,
) {
    val billingClientLifecycle = BillingUtils.getBillingClientLifecycle()

    val launchResult: ResultHolder<Any> =
        billingClientLifecycle.launchBillingFlow(activity, productId, offerToken, amount.toString(), true)

    // Any non-zero code counts as a failed launch.
    if (launchResult.code != 0) {
        Logger.log(launchResult.message)
        showToastRes(R.string.billing_call_error)
    }
}
