package logging

import android.util.Log

/** Logs this throwable with a message at error level. */
fun Throwable.logError(message: String) = Logger.error(this, message)

/** Logs a message, and the throwable when there is one, at debug level. */
fun logd(throwable: Throwable?, message: String) = Logger.printer.log(Log.DEBUG, message, throwable)
