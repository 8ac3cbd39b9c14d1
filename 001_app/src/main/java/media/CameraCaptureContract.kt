package media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CameraCaptureContract : ActivityResultContract<Any?, Uri?>() {

    // Store the photo URI after it's created so we can return it as the result.
    var photoUri: Uri? = null

    /**
     * The input is ignored; each call picks a new file and replaces photoUri.
     */
    override fun createIntent(context: Context, input: Any?): Intent {
        // Create a directory to save the photo.
        val photoDir = context.getExternalFilesDir("Camera")?.also { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        // The file name has one-second resolution, so two captures in the same second get the same
        // name.
        val timestamp = SimpleDateFormat("yyyyMMdd-HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())

        // Build the path of the photo file.
        val photoFile = File(photoDir, timestamp + ".jpg")

        // Get its URI using a provider. This is important for sharing the file with the camera app.
        val uri = FileProvider.getUriForFile(
            context,
            "com.example.chatbot.fileProvider",
            photoFile
        )
        // Saved here because the camera's result carries no data, so parseResult must return this
        // value; only the latest launch is kept.
        photoUri = uri

        // Create an Intent to open the camera and provide the URI.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    // Returns the photo URI when the capture succeeded.
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // On cancel or failure the result is null, though photoUri still holds the last URI.
        return if (resultCode == Activity.RESULT_OK) photoUri else null
    }
}
