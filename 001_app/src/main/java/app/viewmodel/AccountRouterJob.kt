/*
 * Forwards the URI's "features" query parameter, when present, as a router UI event on the view
 * model's event container; otherwise nothing is sent.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.RouterUiEvent

class AccountRouterJob(
    private val uri: Uri,
    private val viewModel: AccountViewModel
) {
    fun execute() {
        uri.getQueryParameter("features")?.let { feature ->
            viewModel.events.value.sendEvent(RouterUiEvent.HandleRouterUiEvent(feature))
        }
    }
}
