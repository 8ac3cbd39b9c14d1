package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs the block in the given context (the IO dispatcher, for repository calls) and returns its result. */
suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)
