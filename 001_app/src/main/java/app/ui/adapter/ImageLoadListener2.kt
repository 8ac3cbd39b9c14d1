/*
 * Tracks a single Coil image request for one artwork row by writing loadState values into the
 * given models and wiring click handling onto the row's image view. Adapter notifications are
 * posted to the image view rather than issued inside the callback. On error, a retry click
 * listener receives the failed request. On success, the row gets a regular click listener and a
 * "payload_load_success" refresh.
 */
package app.ui.adapter

import app.databinding.ProgressAvatarBinding
import app.lifecycle2.ViewUtils
import app.model.ArtworkImgModel
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ImageLoadListener2(
    val loadingState: ArtworkImgModel,
    val errorState: ArtworkImgModel,
    val binding: ProgressAvatarBinding,
    val adapter: ArtworkImageAdapter,
    val holder: BaseDataBindingHolder<ProgressAvatarBinding>,
    val successState: ArtworkImgModel,
    val successBinding: ProgressAvatarBinding,
    val successHolder: BaseDataBindingHolder<ProgressAvatarBinding>
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Writes the state before the posted runnable runs, so the rebind triggered by that
        // runnable already sees value 3.
        this.errorState.loadState = 3
        this.binding.ivImg.post(
            LoadFailedRunnable(
                this.adapter, this.holder
            )
        )

        // Replaces the image's click handler with one that holds the failed request, so it can be
        // issued again.
        ViewUtils.setOnClick(
            binding.ivImg,
            ImageRetryClickListener(
                this.errorState, this.binding, request, this.adapter, this.holder
            )
        )
    }

    override fun onStart(request: ImageRequest) {
        this.loadingState.loadState = 1
    }

    /**
     * The success branch uses its own state, binding and holder fields, which may differ from the
     * objects used by the error path.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        this.successState.loadState = 2

        ViewUtils.setOnClick(
            successBinding.ivImg,
            HolderClickListener(this.adapter, this.successHolder)
        )

        val notifier = LoadSuccessNotifier(
            this.adapter, this.successHolder
        )
        successBinding.ivImg.post(notifier)
    }
}
