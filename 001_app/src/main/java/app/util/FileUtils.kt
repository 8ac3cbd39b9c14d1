package app.util

import android.net.Uri
import java.io.File

object FileUtils {
    /** The file of a file: URI (or of a plain path). */
    fun uriToFile(uri: Uri): File = File(uri.path ?: uri.toString())

    fun ensureDirectory(dir: File) {
        if (!dir.isDirectory) dir.mkdirs()
    }
}

fun getSubDir(parent: File, name: String): File = File(parent, name)

/** Makes the directory, first deleting a plain file that stands at its path. */
fun prepareDir(dir: File) {
    if (dir.isFile) dir.delete()
    dir.mkdirs()
}
