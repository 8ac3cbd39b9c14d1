/*
 * Selects the image ratio at the given index, storing both the item and its position, then checks
 * again whether submission is allowed; an index outside the list changes nothing.
 */
package app.viewmodel

internal fun ArtCreateViewModel.selectRatioCoroutine(index: Int) {
    val ratioState = stateFlow.value.artRoomRatioState
    val list = ratioState.imageRatioList
    if (list.isNotEmpty() && index in list.indices) {
        updateState {
            copy(
                artRoomRatioState = ratioState.copy(
                    selectedImageRatio = list[index],
                    selectedPosition = index
                )
            )
        }
        validateSubmission()
    }
}
