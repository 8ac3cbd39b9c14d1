package app.network

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger

open class BaseRepository {

    /**
     * Runs [request] on the IO dispatcher. After [timeout] ms the request is cancelled. A failed
     * request (timeout, no network, HTTP or parse error) gives null; the server's own error codes
     * come back in the response.
     */
    suspend fun <T> requestApi(
        timeout: Long = DEFAULT_TIMEOUT,
        request: suspend () -> ChatBotResponse<T>
    ): ChatBotResponse<T>? = try {
        withContext(Dispatchers.IO) {
            withTimeout(timeout) {
                request()
            }
        }
    } catch (e: TimeoutCancellationException) {
        null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.logError(e)
        null
    }

    companion object {
        const val DEFAULT_TIMEOUT = 10_000L
    }
}
