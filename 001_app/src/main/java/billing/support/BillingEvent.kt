/*
 * Pairs a billing event with an optional tag that handlers match against.
 */
package billing.support

data class BillingEvent(
        val eventTag: String?,
        val event: com.pelnoren.bkfire.club.app.billing.BillingEvent
)
