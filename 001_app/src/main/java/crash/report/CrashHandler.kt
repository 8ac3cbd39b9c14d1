/*
 * Chains an uncaught-exception handler that reports crashes touching frames matched by
 * CrashReportUtils.isCrashFrame, and uploads saved crash reports. sendReports reads report files,
 * keeps the valid ones, sorts them newest first and uploads at most five; ReportCallback receives
 * the sorted list to act on the upload result.
 */
package crash.report

import androidx.annotation.RestrictTo
import app.analytics.AppEventsJsonUtils
import app.analytics2.CrashFileFilter
import app.analytics2.CrashLogger
import app.analytics2.CrashReport
import app.analytics2.CrashReportUtils
import org.json.JSONArray
import java.io.File
import kotlin.math.min

/**
 * Sends a crash report when a stack frame of the crash or one of its causes is matched
 * by [CrashReportUtils.isCrashFrame], then passes the crash on to the previous handler.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashHandler(defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler?

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (e != null) {
            var cause: Throwable? = e
            var lastCause: Throwable? = null
            // Walks the cause chain, and also stops when a throwable returns itself as its cause.
            while (cause != null && cause != lastCause) {
                var stackElements = cause.stackTrace
                var somethingFromSDKFound = false
                for (stackElement in stackElements) {
                    if (CrashReportUtils.isCrashFrame(stackElement)) {
                        somethingFromSDKFound = true
                        break
                    }
                }
                if (somethingFromSDKFound) {
                    // Log the crash, and immediately send it.
                    CrashLogger.log(e)
                    // The report is built from e, the top throwable, even when a nested cause
                    // matched: a RuntimeException wrapping a matching IOException yields a report
                    // of the RuntimeException.
                    val r: CrashReport = CrashReport.create(e, CrashReport.ReportType.CrashReport)
                    r.send()
                    // At most one report per crash.
                    break
                }
                lastCause = cause
                cause = cause.cause
            }
        }
        // Runs whether or not a report was sent, so the previous handler still sees every crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e)
        }
    }

    companion object {
        private const val MAX_REPORT_COUNT = 5
        /**
         * Nullable and not assigned in this class.
         */
        var instance: CrashHandler? = null

        fun sendReports() {
            if (AppEventsJsonUtils.isDisabled()) {
                return
            }

            val directory = CrashReportUtils.directory()
            // A null directory or a null listFiles result gives an empty array; upload is still
            // called, with an empty JSON array.
            var listAllFiles: Array<File> =
                if (directory == null) emptyArray() else directory.listFiles(CrashFileFilter()) ?: emptyArray()
            val reportCount: Int = listAllFiles.size

            val reports = ArrayList<CrashReport>(reportCount)
            for (file in listAllFiles) {
                reports.add(CrashReport.fromFile(file))
            }

            // Only valid reports are sent, at most MAX_REPORT_COUNT of them.
            val validReports = ArrayList<CrashReport>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            // Mode 0 of OrderComparator puts the newest timestamp first and reports without a
            // timestamp ahead of all others.
            val sortedReports = validReports.sortedWith(OrderComparator(0))

            val reportsArray = JSONArray()
            // With 8 valid reports, indices 0 to 4 are put; with 3, all three.
            for (i in 0 until min(sortedReports.size, MAX_REPORT_COUNT)) {
                reportsArray.put(sortedReports[i])
            }

            CrashReportUtils.upload("crash_reports", reportsArray, ReportCallback(sortedReports, 0))
        }
    }

    init {
        this.defaultHandler = defaultHandler
    }
}
