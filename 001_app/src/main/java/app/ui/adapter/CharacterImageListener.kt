/*
 * Coil listener for one character item's image request; the adapter uses it for a blank first
 * entry. On success it blurs the item's image and name views, and it ignores start, cancel and
 * error.
 */
package app.ui.adapter

import app.databinding.LoraItemBinding
import app.imageutils.ViewBlurUtils
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class CharacterImageListener(
    private val binding: LoraItemBinding
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) = Unit
    override fun onCancel(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        ViewBlurUtils.applyDefaultBlur(binding.img, binding.name)
    }
}
