/*
 * Builds the MediaStore column values for a new MP4 video row, which DownloadVideoCoroutine uses
 * before writing the file's bytes.
 */
package app.imageutils

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import java.io.File

object VideoContentValues {
    fun createVideoValues(fileName: String, timeMillis: Long): ContentValues {
        return ContentValues().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The relative_path column only exists from API 29 on; it places the file in a
                // subfolder of Movies.
                put("relative_path", Environment.DIRECTORY_MOVIES + File.separator + "AIFun")
            }
            put("title", fileName)
            put("_display_name", fileName)
            put("mime_type", "video/mp4")
            // datetaken gets timeMillis; date_modified and date_added get it in seconds.
            put("datetaken", timeMillis)
            // Integer division drops the milliseconds; for example, 12,345 ms becomes 12 s.
            put("date_modified", timeMillis / 1000)
            put("date_added", timeMillis / 1000)
        }
    }
}
