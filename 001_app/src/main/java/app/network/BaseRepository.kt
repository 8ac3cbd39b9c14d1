package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {

    suspend fun <T> requestApi(
        timeoutMillis: Long,
        block: suspend () -> T
    ): T = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. After timeoutMillis the block is cancelled and
        // TimeoutCancellationException is thrown.
        withTimeout(timeoutMillis) {
            block()
        }
    }
}
