package logwriter

import android.content.Context
import android.util.Log
import logging.LogAdapter
import logging.LogConfig

/**
 * Formats a message with the thread and caller frames the config asks for, then passes it to the
 * config's strategy.
 */
class LogWriter(private val config: LogConfig, private val context: Context) : LogAdapter {
    override fun log(priority: Int, message: String, throwable: Throwable?) {
        val sb = StringBuilder()
        if (config.showThreadInfo) sb.append("Thread: ").append(Thread.currentThread().name).append('\n')
        Throwable().stackTrace.drop(STACK_OFFSET + config.methodOffset).take(config.methodCount)
            .forEach { sb.append("at ").append(it).append('\n') }
        sb.append(message)
        if (throwable != null) sb.append('\n').append(Log.getStackTraceString(throwable))
        config.logStrategy.log(priority, config.tag, sb.toString())
    }

    private companion object {
        const val STACK_OFFSET = 4
    }
}
