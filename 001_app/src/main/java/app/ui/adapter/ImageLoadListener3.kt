/*
 * Logs the throwable of each failed Coil request and ignores start, success and cancel;
 * ServiceImageAdapter2 attaches one to each thumbnail request.
 */
package app.ui.adapter

import logging.Logger
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageLoadListener3 : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {

    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Logger.logError(result.throwable)
    }

    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
    }

}
