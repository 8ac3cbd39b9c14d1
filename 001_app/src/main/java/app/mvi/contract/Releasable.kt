package app.mvi.contract

/**
 * Releasable resource
 */
interface Releasable {
    /**
     * Release resource
     */
    fun release()
}
