/*
 * Coil request listener that applies the default blur to the binding's img and name views after a
 * load succeeds. Error, start and cancel do nothing, so a failed load leaves both views unblurred.
 */
package app.ui.adapter

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.databinding.LoraItemBinding
import app.imageutils.ViewBlurUtils

class ImageLoadListener(val binding: LoraItemBinding) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        ViewBlurUtils.applyDefaultBlur(binding.img, binding.name)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {}

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}
}
