package app.imageutils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit

object DownloadFileUtils {
    val httpClient: xg.b0_2 by lazy {
        xg.b0_2(xg.b0_2.a_2().apply {
            b(30, TimeUnit.SECONDS)
            d(30, TimeUnit.SECONDS)
            c(30, TimeUnit.SECONDS)
            f = true
        })
    }

    /**
     * A file already in the download folder with the same last path segment is returned without a
     * request, so different URLs ending in the same name share one file.
     */
    suspend fun download(context: Context, url: String): String? {
        val fileRelativePath = url.substring(url.lastIndexOf("/") + 1)
        val downloadDir = File(context.filesDir.absoluteFile.toString() + "/download/" + fileRelativePath)

        if (downloadDir.exists()) return downloadDir.absolutePath

        return withContext(Dispatchers.IO) {
            DownloadFileCoroutine(url, context).execute()
        }
    }
}
