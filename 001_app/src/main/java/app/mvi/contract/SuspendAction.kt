package app.mvi.contract

/**
 * Async Action (coroutine support)
 */
interface SuspendAction {
    /**
     * Execute asynchronous action
     */
    suspend fun execute()
}
