/*
 * Pairs a code and optional message with a mutable value, null until assigned.
 */
package billing.support

class ResultHolder<T : Any>(
        val code: Int,
        val message: String?,
) {
        var value: T? = null
}
