/*
 * Sets the captured Uri as the data of each intent passed in.
 */
package app.flow2

import android.content.Intent
import android.net.Uri

class IntentDataSetterSecond(private val uri: Uri) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.data = uri
    }
}
