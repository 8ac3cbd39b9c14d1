/*
 * Forwards the Uri's features query parameter to ArtCreateViewModel as a HandleRouterUiEvent.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.ScreenUiEvent

internal class HandlerRouterTask(
    private val uri: Uri,
    private val viewModel: ArtCreateViewModel,
) {
    suspend operator fun invoke() {
        // A missing parameter gives null, so no event is sent.
        uri.getQueryParameter("features")
            ?.also {
                viewModel.effectStore.value.sendEvent(
                    ScreenUiEvent.HandleRouterUiEvent(
                        it,
                    ),
                )
            }
    }
}
