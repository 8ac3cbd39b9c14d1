package ixvirio

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

// Matches types whose constructor is a captured type.
object CapturedTypeFilter: (UnwrappedType) -> Boolean {
    /**
     * Only the constructor is tested; the rest of the type is not looked at.
     */
    override fun invoke(type: UnwrappedType) = type.constructor is CapturedTypeConstructor
}
