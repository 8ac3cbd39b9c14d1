/*
 * Passes each value, with the downstream collector, to transform. When transform returns false, it
 * throws an abort owned by itself, which transformWhile catches to stop quietly.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class WhileCollector(
    private val transform: suspend (FlowCollector<Any?>, Any?) -> Boolean,
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val continueEmit = transform(collector, value)
        if (!continueEmit) {
            throw AbortFlowException(this)
        }
    }
}
