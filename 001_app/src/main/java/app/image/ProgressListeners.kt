/*
 * Routes download progress to per-URL callbacks: callers register a callback under an image URL,
 * and progressListener looks it up and turns the byte counts into a percentage. It then calls the
 * callback with a finished flag, the percent, the bytes read and the total. Once a callback sees
 * 100 percent, its entry is removed.
 */
package app.image

import java.util.concurrent.ConcurrentHashMap

object ProgressListeners {

    // 全局监听器集合，key为图片地址
    val listenersByUrl =
        ConcurrentHashMap<String, ((Boolean, Int, Long, Long) -> Unit)?>()

    val progressListener: ProgressResponseBody.ProgressListener = object : ProgressResponseBody.ProgressListener {

        override fun onProgress(
            bytesRead: Long,
            contentLength: Long,
            url: String
        ) {
            val listener: ((Boolean, Int, Long, Long) -> Unit)? =
                if (url.isNotBlank() && listenersByUrl.isNotEmpty()) {
                    listenersByUrl[url]
                } else {
                    null
                }
            if (listener != null) {
                // For example, 512 of 2048 bytes gives 512 / 2048 * 100 = 25, and the float result
                // is truncated toward zero.
                val currentProgress = (bytesRead * 1.0F / contentLength * 100.0F).toInt()
                val finished = currentProgress >= 100
                listener.invoke(finished, currentProgress, bytesRead, contentLength)
                if (finished && url.isNotBlank()) {
                    listenersByUrl.remove(url)
                }
            }
        }
    }
}
