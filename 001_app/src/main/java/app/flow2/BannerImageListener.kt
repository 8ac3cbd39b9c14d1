/*
 * Coil listener for one weekly-top item that acts only on a successful load, posting
 * SecondImageTransitionRunnable to cover5; start, cancel and error do nothing.
 */
package app.flow2

import app.databinding.WeeklyTopItemBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BannerImageListener(private val holder: WeeklyTopItemBinding) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // A failed load never posts this, so the transition runs only after success.
        holder.cover5.post(
            SecondImageTransitionRunnable(
                holder
            )
        )
    }
}
