package app.dispatcher

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The dispatchers the view models name: background work and IO both run on the IO dispatcher. */
object AppDispatchers {
    @JvmField
    val IO: CoroutineContext = Dispatchers.IO

    @JvmField
    val Main: CoroutineContext = Dispatchers.Main

    val io: CoroutineContext get() = IO

    val background: CoroutineContext get() = IO
}
