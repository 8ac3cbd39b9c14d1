/*
 * Handles a request result in one of two modes chosen by i. In mode 0 the payload is a list of
 * CrashReport; when response.c is null and response.d holds success true, each report's file is
 * deleted, while a false flag, a null response.d or a JSONException leaves the files in place. Any
 * other mode passes the payload, cast to DeviceAuthDialog, and the response to DeviceAuthDialog.i.
 */
package crash.report

import app.analytics2.CrashReport
import app.analytics2.CrashReportUtils
import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import org.json.JSONException
import y2.w_2

internal class ReportCallback(val payload: Any, val i: Int): GraphRequest.b {

    override fun b(response: w_2) {
        when (i) {
            0 -> {
                var reports = payload as List<CrashReport>
                try {
                    val graphError = response.c
                    if (graphError == null) {
                        val success = response.d?.getBoolean("success")
                        success?.let {
                            if (it) {
                                for (report in reports) {
                                    CrashReportUtils.deleteFile(report.filename)
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
            else -> {
                DeviceAuthDialog.i(payload as DeviceAuthDialog, response)
            }
        }
    }
}
