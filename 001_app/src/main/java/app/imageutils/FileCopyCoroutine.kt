/*
 * Copies one file to another path with FileChannel.transferFrom and returns true on success, or
 * false after logging any exception. Both channels are closed in finally whether or not the copy
 * worked.
 */
package app.imageutils

import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel

internal class FileCopyCoroutine(private val sourcePath: String, private val destPath: String) {
    suspend fun execute(): Boolean {
        var inputStream: FileChannel? = null
        var outputStream: FileChannel? = null
        return try {
            inputStream = FileInputStream(File(sourcePath)).channel
            outputStream = FileOutputStream(File(destPath)).channel
            val size = inputStream.size()
            // Writes from position 0 of the destination, using the source size measured just
            // before the transfer.
            outputStream.transferFrom(inputStream, 0, size)
            true
        } catch (e: Exception) {
            Logger.error(e, "")
            false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }
}
