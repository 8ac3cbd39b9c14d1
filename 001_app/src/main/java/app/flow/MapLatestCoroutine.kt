/*
 * Applies transform to a single value and emits the result downstream.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

inline suspend fun FlowCollector<Any?>.mapLatest(
    value: Any?,
    crossinline transform: suspend (Any?) -> Any?
) {
    var latest = transform(value)
    emit(latest)
}
