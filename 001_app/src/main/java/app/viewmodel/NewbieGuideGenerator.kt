/*
 * Finishes the art room newbie guide using the guide's preset artwork instead of a generation
 * request. It stores that artwork locally under id 0, sends a success event to the screen, posts
 * to FlowBus and marks the guide as seen. After a 1500 ms pause it resets the style, batch count
 * and image ratio selections in ArtCreateViewModel state, then revalidates submission. Loading is
 * hidden both on the early exit and on the normal path.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtBatchProduction
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.storage.AppConfig2
import app.db.migration.database
import event.ArtworkSuccess
import kotlinx.coroutines.delay
import app.ui.model.ScreenUiEvent

/**
 * Newbie guide generator
 */

class NewbieGuideGenerator(private val viewModel: ArtCreateViewModel) {

    suspend operator fun invoke() {
        viewModel.showLoading()
        val guide = viewModel.stateFlow.value.artRoomGuideState
        var artworkInfo = guide.artworkInfo
        if (artworkInfo == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.hideLoading()
            return
        }
        // Every guide run uses id 0, so the lookup below finds the row written by an earlier run
        // and updates it rather than inserting another.
        artworkInfo = artworkInfo.copy(id = 0)
        //缓存artworkInfo
        val artworkInfoDao = database().artworkInfoDao()
        if (artworkInfoDao.findById(artworkInfo.id) != null) {
            artworkInfoDao.update(artworkInfo)
        } else {
            artworkInfoDao.insert(artworkInfo)
        }
        // Both this event and the FlowBus post below carry id 0, the id of the locally cached
        // copy.
        viewModel.effectStore.value.sendEvent(ScreenUiEvent.GenerateSuccessUiEvent(artworkInfo.id, newbieGuide = true))
        viewModel.hideLoading()
        FlowBus.post("event_artwork_success", ArtworkSuccess(artworkInfo.id, 1))
        AppConfig2.isFirstLoadArtRoom = false
        AnalyticsHelper.trackEvent("artroom_guide", null)
        // The selection reset below runs only after this pause, well after the success event has
        // gone out.
        delay(1500)
        //恢复状态
        val styleState = viewModel.stateFlow.value.artStyleState
        // Prefers the second style and falls back to the first: with 3 styles the index is 1, with
        // 1 style it is 0, and with none it is -1, which getOrNull turns into a null selection.
        val index = when {
            styleState.styleModelList.size > 1 -> 1
            styleState.styleModelList.isNotEmpty() -> 0
            else -> -1
        }
        val artStyleState = styleState.copy(
            selectedImageStyleModel = styleState.styleModelList.getOrNull(index),
            selectedPosition = index
        )

        //恢复张数
        var batchProductionState = viewModel.stateFlow.value.artRoomBatchProductionState
        val artBatchProductions = batchProductionState.artBatchProductions
        var selectedArtBatch: ArtBatchProduction? = null
        var batchIndex = -1
        // The loop does not break, so the last entry with count 1 wins; if none has count 1, the
        // batch state is left unchanged.
        for (i in artBatchProductions.indices) {
            if (artBatchProductions[i].count == 1) {
                selectedArtBatch = artBatchProductions[i]
                batchIndex = i
            }
        }
        if (selectedArtBatch != null) {
            // The step buttons follow the index: with 3 entries and the match at index 0,
            // subEnable is false and addEnable is true.
            batchProductionState = batchProductionState.copy(
                selectedBatchProduction = selectedArtBatch,
                selectedPosition = batchIndex,
                subEnable = batchIndex > 0,
                addEnable = batchIndex < artBatchProductions.size - 1,
            )
        }

        //恢复ImageRatio
        val imageRatioState = viewModel.stateFlow.value.artRoomRatioState
        var selectedImageRatio: ImageRatio? = null
        var ratioIndex = -1
        // Selects the first ratio, or nothing with position -1 when the list is empty.
        if(imageRatioState.imageRatioList.isNotEmpty()){
            selectedImageRatio = imageRatioState.imageRatioList[0]
            ratioIndex = 0
        }
        val ratioState = imageRatioState.copy(
            selectedImageRatio = selectedImageRatio,
            selectedPosition = ratioIndex
        )

        // Clears the prompt and turns the guide flag off, keeping the guide's original artworkInfo
        // rather than the id-0 copy.
        viewModel.updateState {
            copy(
                prompt = null,
                artStyleState = artStyleState,
                artRoomRatioState = ratioState,
                artRoomBatchProductionState = batchProductionState,
                artRoomGuideState = ArtRoomGuideState(
                    false, guide.artworkInfo
                )
            )
        }
        // Called after updateState so validation sees the reset selections.
        viewModel.validateSubmission()
    }
}
