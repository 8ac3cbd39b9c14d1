/*
 * Resets the pending-request count, takes the selected position from the published-work state and
 * starts a refreshing load.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel

internal class InitDataAction(
    private val viewModel: IntentHandlerViewModel
) {
    fun run() {

        viewModel.pendingRequests = 0

        val page = viewModel.state.value.publishedWorkState.type

        // A negative type means nothing is selected and is stored as null.
        viewModel.selectedPosition = if (page < 0) null else page

        viewModel.launchInViewModel {
            viewModel.loadMore(loading = true, refresh = true)
        }
    }
}
