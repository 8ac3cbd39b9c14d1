package app.flow2

import android.content.Intent
import android.net.Uri

/**
 * Sets the captured [uri] as the intent's data.
 */
class IntentDataSetter2(
    private val uri: Uri,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Replaces any data already set on the intent.
        intent.data = uri
    }
}
