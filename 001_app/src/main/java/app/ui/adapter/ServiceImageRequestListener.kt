/*
 * Tracks the state of a Coil image request on the row models: 1 means started, 2 loaded and 3
 * failed. Start, failure and success each update their own model, binding and holder. On failure
 * the image becomes a retry button and a failure payload is posted. On success it gets the normal
 * click handler and a success payload is posted. When every row has loaded, the adapter's
 * onEmptyClickListener is called. A cancelled request leaves the state unchanged.
 */
package app.ui.adapter

import app.databinding.ServiceImageLoadBinding
import app.lifecycle2.ViewUtils
import logging.Logger
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

internal class ServiceImageRequestListener(
    val startModel: ServiceImageLoadModel,
    val failedModel: ServiceImageLoadModel,
    val failedBinding: ServiceImageLoadBinding,
    val adapter: ServiceImageAdapter,
    val failedHolder: BaseDataBindingHolder<ServiceImageLoadBinding>,
    val successModel: ServiceImageLoadModel,
    val successBinding: ServiceImageLoadBinding,
    val successHolder: BaseDataBindingHolder<ServiceImageLoadBinding>
) : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Logger.error("onError--${request.data},\n${result.throwable}")
        failedModel.loadState = 3
        with(failedBinding.ivImg) {
            // The retry listener receives the failed request so that it can reissue it for this
            // row.
            ViewUtils.bindClickListener(
                this,
                RetryImageClickListener(
                    failedModel,
                    failedBinding,
                    request,
                    adapter,
                    failedHolder
                )
            )
            this.post(FailedPayloadRunnable(adapter, failedHolder))
        }
    }

    override fun onStart(request: ImageRequest) {
        startModel.loadState = 1
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successModel.loadState = 2
        with(successBinding.ivImg) {
            ViewUtils.bindClickListener(this, ServiceImageChildClickListener(adapter, successHolder))
            this.post(SuccessPayloadRunnable(adapter, successHolder))
        }

        // all() is true on an empty list, so the listener also fires if the adapter has no data.
        val isLoadFinished = adapter.data.all {
            it.loadState == 2
        }
        if (isLoadFinished) {
            //表示数据加载完毕，发射事件通知
            adapter.onEmptyClickListener?.invoke()
        }
    }
}
