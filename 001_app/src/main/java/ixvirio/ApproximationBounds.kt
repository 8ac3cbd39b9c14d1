/*
 * Pairs a lower and an upper value of one type, compared by value as a data class.
 */
package ixvirio

data class ApproximationBounds<T>(
    val lower: T,
    val upper: T,
)
