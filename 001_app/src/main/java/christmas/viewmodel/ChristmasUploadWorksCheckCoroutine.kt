/*
 * Sets uploadEnable to true only when nothing has been uploaded yet and a work is selected for
 * publishing.
 */
package christmas.viewmodel

class ChristmasUploadWorksCheckCoroutine(
    private val viewModel: ChristmasUploadWorksViewModel,
) {
    operator fun invoke() {
        val uploadEnable = viewModel.uiState.value.uploadedWork == null &&
                viewModel.uiState.value.selectedPublishWork != null

        viewModel.stateHolder.updateState {
            it.copy(uploadEnable = uploadEnable)
        }
    }
}
