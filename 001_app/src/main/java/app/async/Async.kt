package app.async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a block of a view model's coroutine in another context (the IO dispatcher, for the
 * repository calls) and returns what the block returns.
 */
object Async {
    suspend operator fun <T> invoke(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> execute(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> call(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> runIn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}

/** Top-level form of Async.runOn. */
suspend fun <T> async(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

object AsyncMode {
    @JvmField
    val IO: CoroutineContext = Dispatchers.IO
}

object AsyncContext {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.IO
}
