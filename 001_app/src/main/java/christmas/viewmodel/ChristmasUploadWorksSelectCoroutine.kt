package christmas.viewmodel

class ChristmasUploadWorksSelectCoroutine(
    private val viewModel: ChristmasUploadWorksViewModel,
    private val position: Int,
) {
    /**
     * position must index publishedWorks, or the lookup throws. Any new selection reloads the list
     * from the first page.
     */
    operator fun invoke() {
        val works = viewModel.getUiStateFlow().value.dataState.publishedWorks
        val workId = works[position]

        viewModel.getStateStore().updateState {
            copy(
                selectedPosition = position,
                selectedPublishWork = workId,
            )
        }
        viewModel.reloadFirstPage()
    }
}
