/*
 * Stores the first emitted value in the shared ObjectRef, then at once aborts collection with
 * itself as the abort's owner.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

internal class FirstValueCollector(
    private val firstValue: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        firstValue.element = value
        throw AbortFlowException(owner = this)
    }
}
