/*
 * Rebuilds the art-creation screen state from a freshly fetched configuration. It first sets
 * refreshing and fetches the config off the main thread, stopping early if the fetch gives null.
 * Otherwise one child job works out the guide, batch count, ratio, style, advanced settings and
 * lora selections, and publishes them in a single state update. A second child job loads prompt
 * tags at the same time. In simple mode selections follow the guide; otherwise each list tries to
 * keep the previous selection and falls back to its first entry.
 */
package app.viewmodel

import app.storage.AppConfig2
import app.ui.model.ScreenUiEvent
import com.pelnoren.bkfire.club.app.entity.ArtBatchProduction
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import com.pelnoren.bkfire.club.app.entity.Lora
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomCharacterState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomRatioState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArtRoomInitData(private val viewModel: ArtCreateViewModel) {
    /**
     * As an operator extension on CoroutineScope, the launch and async below become children of
     * the caller's scope. The call returns only after both children finish.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.updateState { copy(refreshing = true) }
        val config = withContext(Dispatchers.Default) {
            viewModel.fetchArtConfig()
        } ?: run {
            viewModel.updateState { copy(refreshing = false) }
            return
        }
        val step1 = launch {
            // One snapshot of the current state; every previous selection below is read from it
            // rather than re-read later.
            val value = viewModel.stateFlow.value
            //Guide
            val imageGuide = config.guide
            val isSimple = AppConfig2.AppConfigHolder.isSimpleMode()
            val guideState = ArtRoomGuideState(isSimple, imageGuide)
            //BatchProduction
            val batchProductionDataSource = config.batchProduction
            val selectedBatchProduction = value.artRoomBatchProductionState.selectedBatchProduction
            // -1 marks "no selection" for an empty list; then subEnable is false and addEnable is
            // false too, since -1 < 0 - 1 fails. With three entries, position 0 enables only add
            // and position 2 enables only sub.
            var sPosition = -1
            var mSelectedBatchProduction: ArtBatchProduction? = null
            if (batchProductionDataSource.isNotEmpty()) {
                sPosition = 0
                mSelectedBatchProduction = batchProductionDataSource[0]
                if (isSimple) {
                    // Finds the entry whose count equals the guide's n. The loop does not stop
                    // early, so the last match wins, and with no match the position stays 0.
                    batchProductionDataSource.forEachIndexed { index, artBatchProduction ->
                        if (artBatchProduction.count == imageGuide.n) {
                            sPosition = index
                            mSelectedBatchProduction = artBatchProduction
                        }
                    }
                } else {
                    // Keeps the earlier choice by matching id; a null or vanished selection leaves
                    // position 0.
                    selectedBatchProduction?.run {
                        batchProductionDataSource.forEachIndexed { index, artBatchProduction ->
                            if (artBatchProduction.id == selectedBatchProduction.id) {
                                sPosition = index
                                mSelectedBatchProduction = artBatchProduction
                            }
                        }
                    }
                }

            }
            val batchProductionState = ArtRoomBatchProductionState(
                artBatchProductions = batchProductionDataSource,
                selectedBatchProduction = mSelectedBatchProduction,
                selectedPosition = sPosition,
                subEnable = sPosition > 0,
                addEnable = sPosition < batchProductionDataSource.size - 1,
            )

            //RatioState
            val scaleList = config.scale
            val vipScaleList = config.vipScale

            // Standard scales come first, then VIP scales flagged true. With 3 standard and 2 VIP
            // scales, the first VIP entry sits at position 3.
            val sourceRatioList = ArrayList<ImageRatio>()
            scaleList.forEach { ratio ->
                sourceRatioList.add(ImageRatio(ratio, false))
            }
            vipScaleList.forEach { vipRatio ->
                sourceRatioList.add(ImageRatio(vipRatio, true))
            }

            var selectedRatio: ImageRatio? = null
            var ratioPosition = -1
            if (sourceRatioList.isNotEmpty()) {
                selectedRatio = sourceRatioList[0]
                ratioPosition = 0
                if (isSimple) {
                    // Builds the guide's ratio string, e.g. width 16 and height 9 give "16:9", for
                    // comparison with each entry's ratio.
                    val simpleRatio = "${imageGuide.scale.width}:${imageGuide.scale.height}"
                    sourceRatioList.forEachIndexed { index, imageRatio ->
                        if (imageRatio.ratio == simpleRatio) {
                            selectedRatio = imageRatio
                            ratioPosition = index
                        }
                    }
                } else {
                    // Matches only on the ratio string, not the VIP flag, so a ratio listed in
                    // both lists resolves to its later (VIP) entry.
                    value.artRoomRatioState.selectedImageRatio?.run {
                        sourceRatioList.forEachIndexed { index, imageRatio ->
                            if (imageRatio.ratio == this.ratio) {
                                selectedRatio = imageRatio
                                ratioPosition = index
                            }
                        }
                    }
                }
            }

            val imageRatioState = ArtRoomRatioState(
                imageRatioList = sourceRatioList,
                selectedImageRatio = selectedRatio,
                selectedPosition = ratioPosition,
            )

            //StyleModelState
            val curStyleState = value.artStyleState
            var artImageStyleUiState = curStyleState
            var artRoomAdvancedConfigState = value.artRoomAdvancedConfigState
            var artRoomCharacterState = value.artRoomCharacterState
            // When this list is empty, the style, advanced-config and character states keep their
            // snapshot values.
            val styleDataSource = withContext(Dispatchers.Default) {
                viewModel.loadImageStyles()
            }
            if (styleDataSource.isNotEmpty()) {
                val defaultStyle = styleDataSource[0]
                val curStyleDataSource = curStyleState.styleModelList
                // The earlier style is recovered by position, guarded so a stale or out-of-range
                // index yields null instead of throwing.
                val curSelectedStyleModel = if (curStyleDataSource.isNotEmpty() &&
                    curStyleState.selectedPosition in curStyleDataSource.indices
                ) {
                    curStyleDataSource[curStyleState.selectedPosition]
                } else {
                    null
                }
                // Without a guide or a previous selection, the first style whose id is not 1 is taken
                val imageStylePosition = if (isSimple) {
                    styleDataSource.indexOfFirst { it.styleId == imageGuide.imageStyle.id }
                } else {
                    curSelectedStyleModel?.let {
                        styleDataSource.indexOfFirst { it.styleId == curSelectedStyleModel.styleId }
                    } ?: run {
                        styleDataSource.indexOfFirst { it.styleId != 1L }
                    }
                }
                // indexOfFirst gives -1 when nothing matches, which falls back to position 0 and
                // the first style.
                val position = if (imageStylePosition >= 0) imageStylePosition else 0
                val selectedStyleModel =
                    if (imageStylePosition >= 0) styleDataSource[imageStylePosition] else defaultStyle
                artImageStyleUiState = ArtRoomStyleState(
                    styleModelList = styleDataSource,
                    selectedImageStyleModel = selectedStyleModel,
                    selectedPosition = position,
                    scrollToPosition = position,
                )

                //ArtRoomAdvancedConfigState

                if (artRoomAdvancedConfigState.curStyleId != selectedStyleModel.styleId || !artRoomAdvancedConfigState.changed) {
                    val styleConfig = selectedStyleModel.imageStyle.defaultConfig
                    artRoomAdvancedConfigState = artRoomAdvancedConfigState.copy(
                        curStyleId = selectedStyleModel.styleId,
                        defaultConfig = styleConfig,
                        negativePrompts = styleConfig.negativePrompt,
                        samplerModel = styleConfig.samplerName,
                        samplerSteps = styleConfig.samplerSteps,
                        cfgScale = styleConfig.cfgScale,
                    )
                } else {
                    // Just Update ArtStyleConfigData
                    artRoomAdvancedConfigState = artRoomAdvancedConfigState.copy(
                        curStyleId = selectedStyleModel.styleId,
                        defaultConfig = selectedStyleModel.imageStyle.defaultConfig,
                    )
                }
                val loraList = selectedStyleModel.imageStyle.loraList
                var selectedLora: Lora? = null
                var loraPosition = -1
                // With no earlier lora the first is taken. An earlier lora is matched by name, and
                // if it is missing from the new list the selection becomes null with position -1
                // rather than falling back to the first. An empty list also gives null and -1.
                if (loraList.isNotEmpty()) {
                    val curSelectedLora = artRoomCharacterState.selectedLora
                    if (curSelectedLora == null) {
                        selectedLora = loraList[0]
                        loraPosition = 0
                    } else {
                        loraList.forEachIndexed { index, lora ->
                            if (lora.name == curSelectedLora.name) {
                                loraPosition = index
                                selectedLora = lora
                            }
                        }
                    }
                }
                artRoomCharacterState = ArtRoomCharacterState(
                    loraList,
                    selectedLora,
                    loraPosition
                )

            }


            // All derived pieces and the config's sampler list and price go out in one update,
            // which also clears refreshing.
            viewModel.updateState {
                copy(
                    refreshing = false,
                    artStyleState = artImageStyleUiState,
                    artRoomRatioState = imageRatioState,
                    artRoomBatchProductionState = batchProductionState,
                    //ArtRoomAdvancedConfigState
                    artRoomAdvancedConfigState = artRoomAdvancedConfigState,
                    artSamplerModelList = config.samplerList,
                    artRoomCharacterState = artRoomCharacterState,
                    price = config.price,
                    artRoomGuideState = guideState,
                )
            }
            // Runs only after the new selections are in state.
            viewModel.validateSubmission()
            // sendEvent does not suspend; the event waits in the channel until it is collected.
            viewModel.effectStore.value.sendEvent(ScreenUiEvent.InitDataSuccessUiEvent)
        }

        // Prompt tags load at the same time as step1, independent of its result.
        val step2 = async {
            withContext(Dispatchers.Default) {
                viewModel.loadPromptTags()
            }
        }
        step1.join()
        // await rethrows a failure from loadPromptTags to the caller once step1 has joined.
        step2.await()
    }


}
