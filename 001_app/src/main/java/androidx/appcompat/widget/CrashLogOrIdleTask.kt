package androidx.appcompat.widget

import app.crash.CrashHandler
import com.pelnoren.bkfire.club.framework.monitor.PageMonitor
import java.io.File
import java.util.Date

/**
 * A task that CrashHandler runs on its executor; kind 15 writes the crash to a log file under the app's
 * files, one file a crash. Kind 16 is PageMonitor's idle timeout.
 */
class CrashLogOrIdleTask(private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                val app = CrashHandler.application ?: return
                val throwable = arg as Throwable
                val dir = File(app.filesDir, "crash").apply { mkdirs() }
                val time = CrashHandler.dateFormat.format(Date())
                File(dir, "crash-${System.currentTimeMillis()}.log")
                    .writeText("$time ${CrashHandler.processName ?: app.packageName}\n${throwable.stackTraceToString()}")
            }
            // PageMonitor's timeout: the page has had no touch for its delay.
            16 -> (arg as PageMonitor).listener?.onIdle()
        }
    }
}
