package app.network

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request helpers of the view models: each runs its block (a repository call, which answers
 * null when the request fails) in the given context and returns what the block returns. The
 * contexts below are the ones callers name; all of them are the IO dispatcher.
 */
suspend fun <T> safeApiCall(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

suspend fun <T> executeRequest(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

suspend fun <T> runRequest(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

suspend fun <T> callApi(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

suspend fun <T> awaitRequest(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

object RequestConfig {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.IO
    val Default: CoroutineContext get() = DEFAULT
}

object RequestOptions {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.IO
}

object ApiCallOptions {
    val standard: CoroutineContext get() = Dispatchers.IO
}

object NetworkContexts {
    val default: CoroutineContext get() = Dispatchers.IO
}

object RequestContext {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.IO
}

object RequestMode {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.IO
}
