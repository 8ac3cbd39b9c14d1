/*
 * Immutable data class holding a code, message and coin offset.
 */
package billing.support

data class BillingVerifyResult(val code: Int, val message: String, val coinOffset: Int)
