/*
 * Sets the captured Uri as the data of a given Intent.
 */
package app.flow2

import android.content.Intent
import android.net.Uri

class IntentDataSetter3(private val uri: Uri) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.data = uri
    }
}
