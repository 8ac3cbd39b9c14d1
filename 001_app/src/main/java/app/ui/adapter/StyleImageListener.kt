/*
 * Coil listener that blurs a style item's image once its load succeeds. Start, cancel and error
 * events are ignored.
 */
package app.ui.adapter

import app.databinding.ArtStyleItemBinding
import app.imageutils.ViewBlurUtils
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class StyleImageListener(val binding: ArtStyleItemBinding) : ImageRequest.Listener {
    
    override fun onStart(request: ImageRequest) {
    
    }
    
    override fun onCancel(request: ImageRequest) {
    
    }
    
    override fun onError(request: ImageRequest, result: ErrorResult) {
    
    }
    
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Runs only after a successful load, so the blur is applied to the loaded image rather
        // than to a placeholder.
        ViewBlurUtils.applyDefaultBlur(binding.ivStyleImg, binding.ivPinState)
    }
}
