package ixvirio

import capture.CapturedType
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance

class CapturedTypeSubstitution : TypeSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // Any constructor that is not a CapturedType gets null from this substitution.
        val capturedType: CapturedType = key as? CapturedType ?: return null
        // Star projections are replaced by an out-projection of their type.
        return if (capturedType.projection.isStarProjection) {
            // The star projection's own type is kept; only its variance becomes OUT.
            TypeProjectionImpl(capturedType.projection.type, Variance.OUT_VARIANCE)
        } else {
            // Other projections come back as they are, with their own variance.
            capturedType.projection
        }
    }
}
