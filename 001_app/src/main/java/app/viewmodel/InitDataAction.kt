package app.viewmodel

import app.lifecycle2.launchInViewModel

internal class InitDataAction(
    private val viewModel: PublishedWorkViewModel
) {
    fun run() {

        viewModel.pendingRequests = 0

        val page = viewModel.state.value.value.publishedWorkState.page

        viewModel.selectedPosition = page

        viewModel.launchInViewModel(
            lifecycleCoroutine = LoadMoreCoroutine(true, viewModel, true)
        )
    }
}
