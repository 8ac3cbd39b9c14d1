/*
 * Counts bytes as the body is read and, whenever the total changes, posts a progress report to the
 * main thread.
 */
package app.image

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class ProgressSource(delegate: BufferedSource, private val responseBody: ProgressResponseBody) :
    ForwardingSource(delegate) {
    private var totalBytesRead: Long = 0L
    private var lastReported: Long = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        // A result of -1 marks end of stream and adds nothing, so the final read does not post
        // again.
        totalBytesRead += if (bytesRead == -1L) 0L else bytesRead
        if (responseBody.listener != null && lastReported != totalBytesRead) {
            lastReported = totalBytesRead
            ProgressResponseBody.mainHandler.post {
                // totalBytesRead is read when the posted block runs, so it may already include
                // later reads.
                responseBody.listener?.onProgress(totalBytesRead, responseBody.contentLength(), responseBody.url)
            }
        }
        return bytesRead
    }
}
