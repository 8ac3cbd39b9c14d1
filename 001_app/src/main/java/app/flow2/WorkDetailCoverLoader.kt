/*
 * Loads a work's cover image with Coil into the header badge image, and a listener then blurs the
 * avatar and cover images against the loaded badge. Loading is asynchronous: load only enqueues
 * the request, and the listener runs later on the loader's callbacks.
 */
package app.flow2

import app.imageutils.ViewBlurUtils
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

internal class WorkDetailCoverLoader(
    private val activity: WorkDetailActivity,
    private val imageData: String?,
) {
    fun load() {
        val imageLoader = Coil.imageLoader(activity.mHeaderBinding.badgeImage.context)
        val request =
            ImageRequest.Builder(activity.mHeaderBinding.badgeImage.context)
                .data(imageData)
                .target(activity.mHeaderBinding.badgeImage)
                .apply {
                    // The same default drawable shows while loading, for null data and on failure;
                    // in those cases the blur step does not run.
                    placeholder(R.drawable.ic_art_img_default)
                    fallback(R.drawable.ic_art_img_default)
                    error(R.drawable.ic_art_img_default)
                    scale(Scale.FIT)
                    // Keeps the decoded bitmap out of hardware memory, so pixel-level code can
                    // still read it.
                    allowHardware(false)
                    crossfade(false)
                    listener(WorkDetailCoverListener(activity))
                }
                .build()
        imageLoader.enqueue(request)
    }

    internal class WorkDetailCoverListener(
        private val activity: WorkDetailActivity,
    ) : ImageRequest.Listener {
        /**
         * Cancel, error and start need no handling here, since the error drawable already covers a
         * failure.
         */
        override fun onCancel(request: ImageRequest) {}
        override fun onError(request: ImageRequest, result: ErrorResult) {}
        override fun onStart(request: ImageRequest) {}
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // Once the work image is loaded, restyle the buttons drawn over it.
            ViewBlurUtils.applyDefaultBlur(
                activity.mHeaderBinding.badgeImage,
                activity.mHeaderBinding.avatarImage,
            )
            ViewBlurUtils.applyDefaultBlur(
                activity.mHeaderBinding.badgeImage,
                activity.mHeaderBinding.coverImage,
            )
        }
    }
}
