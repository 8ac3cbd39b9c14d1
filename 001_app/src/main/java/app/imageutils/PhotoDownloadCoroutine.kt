/*
 * Saves an image from a URL into the device's shared Pictures folder, in an app-named subfolder,
 * as a timestamped PNG. Coil loads the image, and the result is saved only when the load succeeds
 * and yields a BitmapDrawable. On Android 10 (Q) and later, the file is created through a
 * MediaStore insert that carries a relative path. On older versions, it is written directly into
 * the public Pictures directory and the media scanner is told about it by broadcast. The method
 * returns true only when the PNG has been written.
 */
package app.imageutils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.File
import java.io.FileOutputStream

internal class PhotoDownloadCoroutine(private val context: Context, private val url: String) {

    suspend fun execute(): Boolean {
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        val loader = Coil.imageLoader(context)
        val result = loader.execute(request)
        return if (result is SuccessResult) {
            val drawable = Coil.imageLoader(context).execute(request).drawable
            // Only BitmapDrawable results are saved; any other drawable type returns false, and so
            // does a failed load.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // 生成文件名
                val filename = "ChatAi_${System.currentTimeMillis()}.png"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return try {
                        // The entry carries its name, its PNG type and a folder under Pictures,
                        // and MediaStore places the file there, so no storage path is built by
                        // hand.
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES + File.separator + "AIFun"
                            )
                        }

                        val resolver = context.contentResolver
                        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                        // A null URI from insert means no entry was created, so the method returns
                        // false without writing anything.
                        if (uri != null && uri.toString().isNotBlank()) {
                            val saved = try {
                                val outputStream = resolver.openOutputStream(uri)
                                if (outputStream != null) {
                                    outputStream.use {
                                        // The Boolean that compress returns becomes saved, so an
                                        // encoding failure is reported the same way as a missing
                                        // output stream.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                                    }
                                } else false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            // A failed write deletes the row that was just inserted, so no empty
                            // entry is left behind in MediaStore.
                            if (!saved) resolver.delete(uri, null, null)
                            saved
                        } else false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    try {
                        // 获取外部存储的公共图片目录
                        val appDir = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "AIFun"
                        )
                        if (!appDir.exists()) {
                            appDir.mkdirs()
                        }
                        val file = File(appDir, filename)
                        FileOutputStream(file).use { fileOutputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        }

                        // 通知媒体库更新
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        // The scan broadcast with a file URI asks the media scanner to index the
                        // new file; this branch runs only below Q.
                        val contentUri = Uri.fromFile(File(file.path))
                        mediaScanIntent.data = contentUri
                        context.sendBroadcast(mediaScanIntent)
                        true
                    } catch (e: Exception) {
                        // Any exception in this branch returns false without printing it.
                        false
                    }
                }
            } else false
        } else false
    }

}
