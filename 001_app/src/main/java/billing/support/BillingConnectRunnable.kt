package billing.support

import com.pelnoren.bkfire.club.app.billing.BillingClientLifecycle

internal class BillingConnectRunnable(
        private val lifecycle: BillingClientLifecycle
) : Runnable {
    override fun run() {
        // The lifecycle passes itself into the startConnection call on its own mBillingClient.
        lifecycle.mBillingClient.startConnection(lifecycle)
    }
}
