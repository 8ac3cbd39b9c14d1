/*
 * Reports whether the current process is the app's main process, whose name equals the package
 * name.
 */
package app.util

import android.app.Application
import android.os.Build
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset

fun Application.isMainProcess(): Boolean {
    val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        runCatching {
            BufferedInputStream(FileInputStream(File("/proc/self/cmdline"))).use { stream ->
                val bytes = stream.readBytes()
                // cmdline ends in NUL bytes, so keeping bytes up to the last nonzero one turns
                // "app\0\0" into "app".
                val length = bytes.indexOfLast { it != 0.toByte() } + 1

                String(bytes, 0, length, Charset.forName("utf-8"))
            }
        }.getOrDefault(packageName)
    }

    return processName == packageName
}
