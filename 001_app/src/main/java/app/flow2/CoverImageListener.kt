/*
 * Coil listener for one weekly-top item that posts ArtworkPreviewRunnable to cover4 once its image
 * loads; start, cancel and error are no-ops.
 */
package app.flow2

import app.databinding.WeeklyTopItemBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class CoverImageListener(private val holder: WeeklyTopItemBinding) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        holder.cover4.post(ArtworkPreviewRunnable(holder))
    }
}
