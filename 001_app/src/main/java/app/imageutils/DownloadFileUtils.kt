/*
 * Holds one lazily built OkHttp client with 30-second connect, write and read timeouts. Its
 * download entry point reuses a file that is already saved, or else runs DownloadFileCoroutine on
 * the IO dispatcher.
 */
package app.imageutils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

object DownloadFileUtils {
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }.build()
    }

    suspend fun download(context: Context, url: String): String? {
        val fileRelativePath = url.substring(url.lastIndexOf("/") + 1)
        val downloadDir = File(context.filesDir.absoluteFile.toString() + "/download/" + fileRelativePath)

        // The cache key is only the last path segment, so "a/x.png" and "b/x.png" resolve to the
        // same file, and the second call returns the first one's copy.
        if (downloadDir.exists()) return downloadDir.absolutePath

        return withContext(Dispatchers.IO) {
            DownloadFileCoroutine(url, context).execute()
        }
    }
}
