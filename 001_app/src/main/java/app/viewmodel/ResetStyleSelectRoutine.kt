package app.viewmodel

fun ResetStyleSelectRoutine(viewModel: ArtRoomViewModel4) {
    val oldStylesList = (viewModel.stateFlow.value).styles
    val mutableStyles = oldStylesList.toMutableList()
    // Only selected styles are copied with the selection cleared. The others are kept as the same
    // objects.
    mutableStyles.replaceAll {
            if (it.selected) {
                copyStyle(it, false)
            } else {
                it
            }
        }
    viewModel.stateHolder.value
        .updateState { create(mutableStyles, listOf()) }
}
