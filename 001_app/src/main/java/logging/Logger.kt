/*
 * Sends every logging call through one Printer. The many entry points only choose a priority and
 * whether a throwable goes along, and then Printer.log hands the line to each registered adapter.
 * When no adapter is registered yet, it writes the line to Logcat instead. The adapter list is the
 * only shared state, and adapters may be added from any thread while others log.
 */
package logging

import android.util.Log

/**
 * The app's logger: every call goes to each adapter on the printer.
 */
object Logger {
    class Printer {
        // Threads log while the app's start adds its adapter: iteration works on a snapshot.
        val adapters = java.util.concurrent.CopyOnWriteArrayList<LogAdapter>()

        /**
         * With no adapters, the message goes to Logcat under a fixed tag and the throwable is
         * dropped. Otherwise each adapter gets the message and throwable, in list order.
         */
        fun log(priority: Int, message: String, throwable: Throwable?) {
            if (adapters.isEmpty()) Log.println(priority, "xsLogger", message)
            adapters.forEach { it.log(priority, message, throwable) }
        }
    }

    val printer = Printer()

    /**
     * A null message is logged as the text "null", because Kotlin's toString on a null receiver
     * returns that.
     */
    fun d(message: Any?) = printer.log(Log.DEBUG, message.toString(), null)
    fun debug(message: Any?) = d(message)
    fun info(message: Any?) = printer.log(Log.INFO, message.toString(), null)
    /**
     * Logs at info level. When the message is itself a Throwable, it is passed both as text (its
     * toString) and as the throwable, so adapters can add its stack trace.
     */
    fun log(message: Any?) = printer.log(Log.INFO, message.toString(), message as? Throwable)
    fun e(message: Any?) = printer.log(Log.ERROR, message.toString(), null)
    fun error(message: Any?) = e(message)
    fun error(throwable: Throwable?, message: String) = printer.log(Log.ERROR, message, throwable)
    /**
     * The message is empty, so the line carries only what the adapter makes of the throwable.
     */
    fun logError(throwable: Throwable?) = printer.log(Log.ERROR, "", throwable)
    fun logError(message: String) = printer.log(Log.ERROR, message, null)
    fun logError(message: String, throwable: Throwable?) = printer.log(Log.ERROR, message, throwable)
    fun logError(throwable: Throwable?, message: String) = printer.log(Log.ERROR, message, throwable)
    fun e(throwable: Throwable?, message: String) = error(throwable, message)
    fun loge(throwable: Throwable?, message: String) = error(throwable, message)
    fun logThrowable(throwable: Throwable?, message: String) = error(throwable, message)
    fun logException(throwable: Throwable?, message: String) = error(throwable, message)
}
