package app.viewmodel

import android.view.View
import app.ui.model.HomeUiAction
import app.ui.model.VipUiEvent

/**
 * 功能描述:
 * sendEvent(VipUiEvent.ShowNavViewMaskUiEvent)
 */
class MainUiActionCoroutine2(
    val viewModel: MagicCreateViewModel,
    val intent: HomeUiAction.ShowNavViewMaskUiIntent
) {

    /**
     * Forwards the mask request, with its flag and click listener, as a one-shot event.
     */
    suspend fun run() {
        viewModel.eventHolder.value.sendEvent(
            VipUiEvent.ShowNavViewMaskUiEvent(
                intent.showMask,
                intent.clickListener?.let { listener -> View.OnClickListener { listener() } }
            )
        )
    }

}
