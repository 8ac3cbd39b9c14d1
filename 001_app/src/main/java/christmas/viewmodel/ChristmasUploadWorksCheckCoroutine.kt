package christmas.viewmodel

class ChristmasUploadWorksCheckCoroutine(
    private val viewModel: ChristmasUploadWorksViewModel,
) {
    operator fun invoke() {
        // Uploading is allowed only when nothing is uploaded yet and a published work is selected.
        val uploadEnable = viewModel.getUiStateFlow().value.uploadedWork == null &&
                viewModel.getUiStateFlow().value.selectedPublishWork != null

        viewModel.getStateStore().updateState {
            copy(uploadEnable = uploadEnable)
        }
    }
}
