package logstrategy

import android.util.Log
import logging.LogStrategy

/**
 * Hands each line to Logcat, cut into pieces that Logcat takes whole.
 */
class Dispatchers : LogStrategy {
    override fun log(priority: Int, tag: String, message: String) {
        message.chunked(4000).forEach { Log.println(priority, tag, it) }
    }
}
