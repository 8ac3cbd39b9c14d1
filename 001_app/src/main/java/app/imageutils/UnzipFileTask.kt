/*
 * Extracts every file entry of the zip at zipPath directly into targetDir, creating the folder if
 * needed. Directory entries are skipped, and file data is copied through a 4 KB buffer. It returns
 * true only when the whole archive is read without an exception; errors are printed and logged,
 * and false is returned.
 */
package app.imageutils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import logging.Logger

class UnzipFileTask(
    private val targetDir: String,
    private val zipPath: String
) {

    suspend fun unzip(): Boolean {
        val dir = File(targetDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        try {
            val buffer = ByteArray(1024 * 4)
            val fileInputStream = FileInputStream(zipPath)
            ZipInputStream(fileInputStream).use { zipInputStream ->
                var zipEntry: ZipEntry? = zipInputStream.nextEntry
                while (zipEntry != null) {
                    if (!zipEntry.isDirectory) {
                        // Entries are flattened: only the part after the last "/" is kept
                        val name = zipEntry.name.substring(zipEntry.name.lastIndexOf("/") + 1)
                        // Because folder paths are dropped, two entries with the same file name in
                        // different folders write to the same target, and the later one wins.
                        val targetFile = File(targetDir + File.separator + name)
                        targetFile.createNewFile()
                        FileOutputStream(targetFile).use { fileOutputStream ->
                            var len = zipInputStream.read(buffer)
                            // read returns -1 at the end of the current entry, which ends this
                            // loop and moves on to nextEntry.
                            while (len > 0) {
                                fileOutputStream.write(buffer, 0, len)
                                len = zipInputStream.read(buffer)
                            }
                        }
                    }
                    zipEntry = zipInputStream.nextEntry
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e, "")
        }
        return false
    }
}
