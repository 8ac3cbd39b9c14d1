/*
 * Toggles whether one art style is pinned and rebuilds the style list held by ArtCreateViewModel.
 * run adds or removes the pinned row according to model.pinned and reports the change to
 * analytics. It then reloads the list on the IO dispatcher and writes a new ArtRoomStyleState.
 * Posting the list on FlowBus comes last, so subscribers see the state that has already been
 * updated.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtRoomStylePinnedTopTask(
    private val model: ArtImageStyleModel,
    private val viewModel: ArtCreateViewModel
) {
    suspend fun run() {
        val favorite = model.pinned
        val imageStylePinnedDao = ServiceLocator.getDatabase().getImageStylePinnedDao()
        // An already pinned style is unpinned by deleting its row, if one is found. Otherwise a
        // row is inserted with the constant 1 and the current time.
        if (favorite) {
            imageStylePinnedDao.findByStyleAndType(model.styleId)?.let {
                imageStylePinnedDao.delete(it)
            }
        } else {
            imageStylePinnedDao.insert(
                ImageStylePinned(model.styleId, 1, System.currentTimeMillis())
            )
        }

        AnalyticsHelper.trackEvent(
            "style_top", mapOf(
                "istop" to (if (!favorite) 1 else 2).toString(),
                "style" to model.imageStyle.name
            )
        )

        val artStyleState = viewModel.stateFlow.value.artStyleState

        val list = withContext(Dispatchers.IO) { ArtRoomImageStyleLoader.load() }

        var selectedImageStyleModel: ArtImageStyleModel? = artStyleState.selectedImageStyleModel
        // When the toggled style is the selected one, the old instance is swapped for the reloaded
        // instance with the same styleId. It becomes null if that style is no longer in the list.
        if (selectedImageStyleModel != null && selectedImageStyleModel == model) {
            val selectedStyleId = selectedImageStyleModel.styleId
            selectedImageStyleModel = list.find { it.styleId == selectedStyleId }
        }
        // With an empty list or no selection, the previous position is kept. indexOf returns -1
        // when the selection is not an element of the list.
        val selectedIndex = if (list.isNotEmpty() && selectedImageStyleModel != null) {
            list.indexOf(selectedImageStyleModel)
        } else {
            artStyleState.selectedPosition
        }

        // Pinning resets the scroll to position 0, while unpinning keeps the current scroll
        // position.
        val scrollToPosition = if (!favorite) {
            0
        } else {
            artStyleState.scrollToPosition
        }

        viewModel.updateState {
            copy(
                artStyleState = ArtRoomStyleState(
                    list,
                    selectedImageStyleModel,
                    selectedIndex,
                    scrollToPosition
                )
            )
        }

        FlowBus.post("event_art_style_pinned_top_success", list)
    }
}
