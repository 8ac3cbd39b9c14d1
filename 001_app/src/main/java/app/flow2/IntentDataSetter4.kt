/*
 * Sets the given Uri as the data of each Intent it is invoked on.
 */
package app.flow2

import android.content.Intent
import android.net.Uri

class IntentDataSetter4(val uri: Uri) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setData(uri)
    }
}
