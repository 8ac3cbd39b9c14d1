package executor

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The type Named thread factory.
 *
 */
class NamedThreadFactory : ThreadFactory {
    //init thread number
    @JvmField
    val threadCount = AtomicInteger()

    /**
     * The first thread gets suffix 1; the atomic increment keeps suffixes unique under concurrent
     * calls.
     */
    override fun newThread(r: Runnable): Thread {
        //the executor call newThread per thread
        val name = String.format(Locale.ENGLISH, "%s-%d", "IronSourceThread", threadCount.incrementAndGet())
        return Thread(r, name)
    }
}
