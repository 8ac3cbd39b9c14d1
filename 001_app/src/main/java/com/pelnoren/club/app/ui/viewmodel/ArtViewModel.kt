/*
 * The art creation view model keeps one ArtState that covers styles, ratios, batches, Loras, the
 * prompt, the price table, the cost, the creation progress and the image info. Most intents just
 * launch an imported action, some of them on Dispatchers.IO. SelectStyle is the exception: it
 * works synchronously on the current state and issues a style update, then, when the style id
 * changes, a Lora update. refreshPrice in the companion reads the price table, the batch and the
 * ratio from the same state to post a single price outcome.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.ArtUpdate
import action.generate
import action.inputPrompt
import action.loadBatch
import action.loadRatios
import action.loadStyles
import action.resetArt
import action.selectArtwork
import action.selectRatio
import action.setBatch
import action.setCount
import action.setImage
import action.setPrompt
import action.submitArt
import analytics.Analytics
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.ArtBatchState
import contract.ArtCreateState
import contract.ArtIntent
import contract.ArtLoraState
import contract.ArtRatioState
import contract.ArtState
import contract.ArtStyleState
import ext.launch
import kotlinx.coroutines.Dispatchers

class ArtViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        // With this starting state, refreshPrice posts NoPrice because prices is empty. A ratio
        // index of -1 would give NoRatio even once prices and a batch are present.
        return ArtState(
            styleState = ArtStyleState(emptyList(), -1, null),
            ratioState = ArtRatioState(emptyList(), -1),
            batchState = ArtBatchState(emptyList(), null, -1, false, false),
            loraState = ArtLoraState(emptyList(), -1),
            prompt = emptyList(),
            prices = emptyMap(),
            cost = 0,
            createState = ArtCreateState(false, null),
            imageInfo = emptyList(),
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        // Any IUiIntent other than an ArtIntent fails this cast with ClassCastException.
        intent as ArtIntent
        when (intent) {
            is ArtIntent.InputPrompt -> {
                launch(Dispatchers.IO) { inputPrompt(intent.text) }
            }
            ArtIntent.LoadRatios -> {
                launch { loadRatios() }
            }
            is ArtIntent.SelectRatio -> {
                launch { selectRatio(intent.index) }
            }
            is ArtIntent.SelectStyle -> {
                val artImageStyle = intent.style
                // This branch reads and updates state directly, without launch, so both updates
                // below are issued before handleIntent returns.
                val artState = uiState.value as ArtState
                val oldStyle = artState.styleState.selectedStyle
                // 未指定位置时按id查找，找不到则保留当前位置
                val index = intent.index ?: artState.styleState.styles.indexOfFirst { it.id == artImageStyle.id }
                    .takeIf { it != -1 } ?: artState.styleState.index
                // Example: with no index given and styles [a, b, c], choosing c gives 2. Choosing
                // a style that is not in the list keeps the current index, which may still be -1.
                val styleState =
                    ArtStyleState.select(artState.styleState, index, artImageStyle)
                // StyleChanged is sent first, so any Lora update comes after the new style is in
                // state.
                updateState(ArtUpdate.StyleChanged(styleState))
                // 风格变化时重置Lora列表
                if (oldStyle == null || artImageStyle.id != oldStyle.id) {
                    // The first style ever chosen also counts as a change. The new Lora state
                    // always starts at index 0, even when loraList is empty. Re-selecting the same
                    // id leaves the Lora state as it was.
                    val loras = artImageStyle.loraList
                    updateState(
                        ArtUpdate.LorasChanged(
                            ArtLoraState(loras, 0)
                        )
                    )
                }
            }
            is ArtIntent.SelectArtwork -> {
                launch { selectArtwork(intent.artwork) }
            }
            ArtIntent.LoadBatch -> {
                launch { loadBatch() }
            }
            ArtIntent.Generate -> {
                launch { generate() }
            }
            ArtIntent.ResetArt -> {
                launch(Dispatchers.IO) { resetArt() }
            }
            ArtIntent.LoadStyles -> {
                launch { loadStyles() }
            }
            ArtIntent.Submit -> {
                launch { submitArt() }
            }
            is ArtIntent.SetPrompt -> {
                launch { setPrompt(intent.text) }
            }
            is ArtIntent.SetBatch -> {
                launch { setBatch(intent.id) }
            }
            is ArtIntent.SetImage -> {
                launch { setImage(intent.uri) }
            }
            is ArtIntent.SetCount -> {
                launch { setCount(intent.count) }
            }
        }
    }

    companion object {

        // 按当前比例和批次从价格表中取出价格
        fun refreshPrice(model: ArtViewModel) {
            // The checks run in order: an empty price table gives NoPrice, a null batch gives
            // NoBatch, and a ratio index outside the list gives NoRatio. PriceLoaded is posted
            // only when all three checks pass.
            val prices = (model.uiState.value as ArtState).prices
            if (prices.isEmpty()) {
                model.updateState(ArtUpdate.NoPrice)
            } else {
                val batch = (model.uiState.value as ArtState).batchState.batch
                if (batch == null) {
                    model.updateState(ArtUpdate.NoBatch)
                } else {
                    val ratioState = (model.uiState.value as ArtState).ratioState
                    // The range check guards the get below, so an index of -1, or any index past
                    // the end, becomes null and then NoRatio.
                    val price = ratioState.takeIf {
                        it.ratios.isNotEmpty() && it.index in it.ratios.indices
                    }?.ratios?.get(ratioState.index)?.let { ratio ->
                        val key = ratio.ratio + "_" + batch.id
                        // The key joins the ratio and the batch id with an underscore, e.g. ratio
                        // "r1" with batch id 7 gives "r1_7". A key missing from the table yields
                        // 0, so that combination posts PriceLoaded(0) rather than NoRatio.
                        prices[key] ?: 0
                    }
                    if (price == null) {
                        model.updateState(ArtUpdate.NoRatio)
                    } else {
                        model.updateState(ArtUpdate.PriceLoaded(price))
                    }
                }
            }
        }

        fun reportCreateFail(model: ArtViewModel, reason: String) {
            // Only records an art_creatfail analytics event that carries the reason; the state is
            // not changed.
            Analytics.track("art_creatfail", mutableMapOf("reason" to reason))
        }
    }
}
