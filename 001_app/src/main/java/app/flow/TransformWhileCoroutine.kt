package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

suspend fun FlowCollector<Any?>.transformWhile(
    source: Flow<Any?>,
    transform: suspend (FlowCollector<Any?>, Any?) -> Boolean
) {
    // A fresh collector per call gives the abort an identity to match, so an abort from an inner
    // transformWhile is not swallowed here.
    val owner = WhileCollector(transform, this)
    try {
        source.collect(owner)
    } catch (e: AbortFlowException) {
        // Only an abort raised by this collector ends the loop quietly
        if (e.owner !== owner) {
            throw e
        }
    }
}
