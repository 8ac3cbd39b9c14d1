package ixvirio

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // Any constructor that is not a CapturedTypeConstructor gets null from this substitution.
        val capturedType: CapturedTypeConstructor = key as? CapturedTypeConstructor ?: return null
        // Star projections are replaced by an out-projection of their type.
        return if (capturedType.projection.isStarProjection) {
            // The star projection's own type is kept; only its variance becomes OUT.
            TypeProjectionImpl(Variance.OUT_VARIANCE, capturedType.projection.type)
        } else {
            // Other projections come back as they are, with their own variance.
            capturedType.projection
        }
    }
}
