/*
 * Acts as an uncaught-exception handler through one shared companion instance. On a crash it runs
 * a CrashLogOrIdleTask on a lazily built single-thread executor and waits for it. It then finishes
 * the live activities held by ActivityTracker. Finally it hands the crash to the stored previous
 * handler or, when none is stored, kills the process.
 */
package app.crash

import android.annotation.SuppressLint
import android.app.Application
import android.os.Process
import androidx.appcompat.widget.CrashLogOrIdleTask
import app.lifecycle.ActivityTracker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.system.exitProcess

@SuppressLint("StaticFieldLeak")
class CrashHandler : Thread.UncaughtExceptionHandler {

    companion object {

        val instance: CrashHandler = CrashHandler()

        var application: Application? = null

        var processName: String? = null

        /**
         * Crashes go here after cleanup; null means this handler ends the process itself.
         */
        var defaultHandler: Thread.UncaughtExceptionHandler? = null

        val dateFormat: SimpleDateFormat by lazy(
            DateFormatFactory.instance
        )

        /**
         * Built on first access, so no worker thread exists until something first uses the
         * executor.
         */
        val executor: ExecutorService by lazy(
            ExecutorFactory.instance
        )

        private class DateFormatFactory : () -> SimpleDateFormat {
            override fun invoke(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            }

            companion object {
                val instance = DateFormatFactory()
            }
        }

        private class ExecutorFactory : () -> ExecutorService {
            override fun invoke(): ExecutorService {
                return Executors.newSingleThreadExecutor()
            }

            companion object {
                val instance = ExecutorFactory()
            }
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The task runs on the executor thread, and this thread waits for it to finish.
        runCatching {
            // runCatching discards any failure from submit or get, so activity cleanup and the
            // exit path still run.
            executor.submit(
                CrashLogOrIdleTask(e, 15)
            ).get()
        }

        // Finish every activity that is still open
        val activityStack = ActivityTracker.activityStack
        if (activityStack.isNotEmpty()) for (i in activityStack) {
            // Null entries and activities that are already finishing are skipped.
            if (i != null && !i.isFinishing) {
                i.finish()
            }
        }

        // Without a previous handler, end the process ourselves
        defaultHandler?.apply {
            // apply yields the non-null handler, so the run block is reached only when
            // defaultHandler is null.
            uncaughtException(t, e)
        } ?: run {
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }
}
