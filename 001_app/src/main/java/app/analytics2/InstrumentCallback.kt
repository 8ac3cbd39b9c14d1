/*
 * Handles the upload response for one instrument report and deletes the stored report when the
 * response signals success.
 */
package app.analytics2

import com.facebook.GraphRequest
import org.json.JSONException
import y2.w_2

/**
 * Removes the instrument report once the upload response reports success.
 */
class InstrumentCallback(val instrumentData: InstrumentData) : GraphRequest.b {
    override fun b(response: w_2) {
        val instrumentDatum: InstrumentData = instrumentData
        try {
            if (response.c == null && response.d?.getBoolean("success") == true) {
                InstrumentReports.delete(instrumentDatum.reportName)
            }
        } catch (e: JSONException) {
        }
    }
}
