/*
 * Downloads a URL with the shared OkHttp client from DownloadFileUtils into the app's private
 * download folder, using the text after the URL's last slash as the file name. The blocking I/O
 * runs inside a suspend function, so the caller chooses the thread, and DownloadFileUtils runs it
 * on the IO dispatcher. It returns the absolute path, or null after logging the failure.
 */
package app.imageutils

import android.content.Context
import logging.Logger
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class DownloadFileCoroutine(private val url: String, private val context: Context) {
    suspend fun execute(): String? {
        val fileRelativePath = url.substring(url.lastIndexOf("/") + 1)
        val file = File(context.filesDir.absoluteFile.toString() + "/download/" + fileRelativePath)
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        // Removes any earlier copy so the stream below always starts writing into an empty file.
        if (file.exists()) {
            file.delete()
        }
        var filePath: String? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val builder = Request.Builder()
            builder.url(url)
            val request = builder.build()
            val response = DownloadFileUtils.httpClient.newCall(request).execute()
            // Turns a non-2xx status into an IOException so it takes the same catch path as a
            // network error and yields null.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected HTTP status ${response.code}")
            }
            val body = response.body
            if (body != null) {
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
            // This line is reached only when no exception was thrown, so filePath stays null after
            // any failure.
            filePath = file.absolutePath
        } catch (e: Exception) {
            Logger.error(e, "")
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Deletes a partly written file so a failed download leaves nothing for the cache check in
        // DownloadFileUtils to find.
        if (filePath == null && file.exists()) {
            file.delete()
        }
        return filePath
    }
}
