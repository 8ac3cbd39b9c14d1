/*
 * Loads the chosen image URI into the crop view with Coil and reports the result to the view model
 * as LoadImageResultAction(true) or LoadImageResultAction(false). Hardware bitmaps are turned off
 * so the loaded pixels stay readable in software, and the request is sized to 343dp.
 */
package app.flow2

import android.net.Uri
import app.ui.model.ImageEditAction
import app.util.dpToPx
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity

class CropImageLoader(private val activity: MagicRetouchChooseImageActivity) {

    suspend operator fun invoke(mImageUri: Uri?) {
        val imageView = activity.binding.cropView
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(mImageUri)
            .target(imageView)
            .allowHardware(false)
            .size(activity.dpToPx(343f))
            .listener(CropImageLoadListener(activity, mImageUri))
            .build()
        // enqueue returns at once; the outcome arrives later through CropImageLoadListener.
        imageLoader.enqueue(request)
    }

    class CropImageLoadListener(
        private val activity: MagicRetouchChooseImageActivity,
        private val mImageUri: Uri?,
    ) : ImageRequest.Listener {
        override fun onCancel(request: ImageRequest) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            activity.viewModel.intents.handle(ImageEditAction.LoadImageResultAction(false))
            // A null URI still reports failure to the view model, but no error message is shown to
            // the user.
            if (mImageUri != null) {
                activity.showMessage(activity.getString(R.string.load_image_error), 0)
            }
        }

        override fun onStart(request: ImageRequest) {
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            activity.viewModel.intents.handle(ImageEditAction.LoadImageResultAction(true))
        }
    }
}
