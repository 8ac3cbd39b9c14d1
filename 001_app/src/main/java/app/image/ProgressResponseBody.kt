/*
 * Wraps a response body so its length and type pass through unchanged, while reads go through a
 * ProgressSource that reports byte counts for url to listener.
 */
package app.image

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(
    val url: String,
    val listener: ProgressListener?,
    private val responseBody: ResponseBody
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // The source is created once and reused, so repeated source() calls share one byte
        // counter.
        if (bufferedSource == null) {
            bufferedSource = ProgressSource(responseBody.source(), this).buffer()
        }
        return bufferedSource!!
    }


    interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, url: String)
    }

    companion object {
        /**
         * Progress callbacks are posted to the main thread through this handler.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
