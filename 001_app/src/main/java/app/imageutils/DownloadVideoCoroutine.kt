/*
 * Copies a local video file into shared storage so it appears in the gallery, and returns whether
 * that worked. On API 29 and up it inserts a MediaStore video row built by VideoContentValues. It
 * then streams the file into that row's Uri on the IO dispatcher, and deletes the row if the copy
 * fails. Below API 29 it copies the file with FileCopyCoroutine into a subfolder of public
 * Pictures, then broadcasts a media-scan intent for the new file. Exceptions in either branch are
 * caught and reported as false rather than thrown.
 */
package app.imageutils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream
import java.nio.file.Files

class DownloadVideoCoroutine(
    private val context: Context,
    private val sourcePath: String
) {

    suspend fun download(): Boolean {
        val sourceFile = File(sourcePath)
        // The millisecond suffix gives downloads started at different moments different file
        // names.
        val targetFileName = "AIFun_${System.currentTimeMillis()}.mp4"

        // Android 10+: insert a MediaStore entry and copy the video through its Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val uri = context.contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoContentValues.createVideoValues(
                        targetFileName,
                        System.currentTimeMillis()
                    )
                )

                // A null or blank Uri means no row was created, so nothing is written and the
                // result is false.
                return if (uri != null && uri.toString().isNotBlank()) {
                    var outputStream: OutputStream? = null
                    var success = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Any exception during the copy becomes false, and the finally block
                        // closes the stream whether or not the copy finished.
                        success = withContext(Dispatchers.IO) { try {
                            outputStream = context.contentResolver.openOutputStream(uri)
                            Files.copy(sourceFile.toPath(), outputStream)
                            true
                        } catch (e: Exception) {
                            false
                        } finally {
                            outputStream?.close()
                        } }
                    }
                    // Deleting the row on failure keeps an empty or partial entry from staying
                    // visible in the gallery.
                    if (!success) {
                        context.contentResolver.delete(uri, null, null)
                    }
                    success
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } else {
            // Older versions: copy into public storage and let the media scanner index the file
            try {
                val targetFolder = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "AIFun"
                )
                if (!targetFolder.exists()) {
                    // mkdirs also creates any missing parent directories.
                    targetFolder.mkdirs()
                }

                val targetFile = File(targetFolder, targetFileName)
                // Any exception from the copy lands in the catch below and returns false.
                val copySuccess = withContext(Dispatchers.IO) {
                    FileCopyCoroutine(sourcePath, targetFile.absolutePath).execute()
                }

                if (copySuccess) {
                    // The scan broadcast is sent only after a successful copy, so the scanner
                    // never indexes a missing file.
                    val fileUri = Uri.fromFile(File(targetFile.path))
                    context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri))
                }
                return copySuccess
            } catch (e: Exception) {
                return false
            }
        }
    }
}
