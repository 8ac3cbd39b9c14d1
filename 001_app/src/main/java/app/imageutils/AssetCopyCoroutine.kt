/*
 * Copies one bundled asset, read through the application context's asset manager, to a file path
 * and creates any missing parent folders first. It returns the written file's absolute path, or
 * null after printing the stack trace of any exception.
 */
package app.imageutils

import app.context.AppContextHolder
import java.io.File
import java.io.FileOutputStream

internal class AssetCopyCoroutine(private val destPath: String, private val assetPath: String) {
    suspend fun execute(): String? {
        return try {
            val assetManager = AppContextHolder.context.assets
            val destFile = File(destPath)
            destFile.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            assetManager.open(assetPath).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read returns -1 at end of stream, so this loop writes exactly the bytes read
                    // on each pass; for example, a 10,000-byte asset is written as 4096, 4096 and
                    // 1808 bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()
                }
            }
            destFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
