package media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Media document picker contract
 */
class DocumentPickerContract : ActivityResultContract<Any?, Uri?>() {

    // This function creates the intent to open the document picker.
    override fun createIntent(context: Context, input: Any?): Intent {
        // The input is ignored; only image MIME types are offered.
        return Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*")
    }

    // This function parses the result from the activity, returning the content URI of the selected file.
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent
            .takeIf {
                // A non-OK code, such as a cancel, gives null even when an intent came back; a
                // null intent also gives null.
                resultCode == Activity.RESULT_OK
            }?.data
    }
}
