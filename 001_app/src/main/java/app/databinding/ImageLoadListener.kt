/*
 * Adapts Coil's ImageRequest.Listener to two optional no-argument callbacks. It calls the error
 * callback when a load fails and the success callback when it finishes, and it ignores start and
 * cancel.
 */
package app.databinding

import app.binding.ActionCallback
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

// 图片加载监听器
class ImageLoadListener(
    errorCallback: ActionCallback?,
    successCallback: ActionCallback?
) : ImageRequest.Listener {
    /**
     * Storing the values as Function0 means any ActionCallback given here must be a no-argument
     * function type, and invoke takes no parameters.
     */
    val errorCallback: Function0<*>? = errorCallback
    val successCallback: Function0<*>? = successCallback

    // 开始加载图片
    override fun onStart(request: ImageRequest) {
    }

    // 图片取消加载
    override fun onCancel(request: ImageRequest) {
    }

    // 图片加载失败回调
    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorCallback?.invoke()
    }

    // 图片加载成功回调
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successCallback?.invoke()
    }
}
