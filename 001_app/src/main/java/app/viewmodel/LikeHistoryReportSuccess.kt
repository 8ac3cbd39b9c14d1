/*
 * After a report succeeds, drops that artwork from the like history list by writing back a copy
 * without it. An unknown id leaves the state untouched.
 */
package app.viewmodel

class LikeHistoryReportSuccess(
    private val viewModel: LikeHistoryViewModel,
    private val artworkId: Long
) {

    fun reportSuccess() {
        val data = viewModel.getStateFlow().value.dataState.artworks
        val find = data.find { it.id == artworkId }
        if (find==null){
            return
        }
        // Only the first item with that id is removed, because find returns the first match.
        val newData = ArrayList(data).apply {
            remove(find)
        }
        run {
            viewModel.intents.value.updateState {
                val new = it.dataState.copy(artworks = newData)
                it.copy(dataState = new)
            }
        }
    }
}
