package christmas.viewmodel

class ChristmasUploadWorksSelectCoroutine(
    private val viewModel: ChristmasUploadWorksViewModel,
    private val position: Int,
) {
    /**
     * position must index the works, or the lookup throws. Any new selection reloads the list
     * from the first page.
     */
    operator fun invoke() {
        val works = viewModel.uiState.value.dataState.works
        val workId = works[position]

        viewModel.stateHolder.updateState {
            it.copy(
                selectedPosition = position,
                selectedPublishWork = workId,
            )
        }
        viewModel.reloadFirstPage()
    }
}
