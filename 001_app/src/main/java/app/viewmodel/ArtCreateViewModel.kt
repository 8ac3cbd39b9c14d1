/*
 * Holds the art-creation screen's state and its ScreenUiEvent stream in lazily created containers,
 * and sends each ArtUiIntent to a helper that runs in its own coroutine launched in the view
 * model. Some of these coroutines run on Dispatchers.IO. Most helpers are given the view model
 * itself and change the screen through updateState, so every state change goes through the one
 * state container. The suspend loaders supply config, image styles and prompt tags to those
 * helpers. validateSubmission works out the coin cost from the price map and the current
 * batch-production and ratio selections.
 */
package app.viewmodel

import app.config.ArtConfigFetchCoroutine
import app.config.PromptTagsLoadCoroutine
import app.ui.model.ArtRoomUiState
import app.ui.model.ArtUiIntent
import app.ui.model.ScreenUiEvent
import com.pelnoren.bkfire.club.app.entity.ArtConfig
import com.pelnoren.bkfire.club.app.entity.PromptTag
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.analytics.AnalyticsHelper
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer

class ArtCreateViewModel : BaseViewModel() {

    /**
     * Starts from a default ArtRoomUiState.
     */
    val stateHolder = lazyStateContainer(ArtRoomUiState())
    /**
     * Cached lazily, so every read returns the same state flow.
     */
    val stateFlow by lazy {
        stateHolder.value.state
    }

    /**
     * Events live in their own container, apart from the state, so sending one does not touch
     * ArtRoomUiState.
     */
    val effectStore = lazyEventContainer<ScreenUiEvent>()
    /**
     * Cached lazily like stateFlow, so every read returns the same event stream from effectStore.
     */
    val effectHolder by lazy {
        effectStore.value.events
    }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: ArtRoomUiState.() -> ArtRoomUiState) {
        // The container applies the reducer with the current state as receiver, so callers only
        // copy the fields they change.
        stateHolder.value.updateState(action)
    }

    /** The art config from the server; null when the request fails. */
    suspend fun fetchArtConfig(): ArtConfig? = ArtConfigFetchCoroutine(true)

    /**
     * Loading is left entirely to ArtRoomImageStyleLoader; the view model adds nothing to the
     * list.
     */
    suspend fun loadImageStyles(): List<ArtImageStyleModel> = ArtRoomImageStyleLoader.load()

    /**
     * The first call creates the loader and the second one runs it.
     */
    suspend fun loadPromptTags(): List<PromptTag> = PromptTagsLoadCoroutine()()

    /**
     * Works out the coin cost of the current selection from the price map. The checks run in a
     * fixed order: an empty price map first, then a missing batch production, then a missing
     * ratio. The first gap found posts a cost of 0 and returns, so each call applies exactly one
     * update.
     */
    fun validateSubmission() {
        val priceMap = stateFlow.value.price
        if (priceMap.isEmpty()) {
            updateState { copy(costCoin = 0) }
            return
        }

        val artStyleState = stateFlow.value.artRoomBatchProductionState.selectedBatchProduction
        if (artStyleState == null) {
            updateState { copy(costCoin = 0) }
            return
        }

        val artRatioState = stateFlow.value.artRoomRatioState.selectedImageRatio
        if (artRatioState == null) {
            updateState { copy(costCoin = 0) }
            return
        }

        // key is "<ratio>_<batch production id>"
        val count = priceMap["${artRatioState.ratio}_${artStyleState.id}"] ?: 0
        // With ratio "1:1" and batch production id 7, the key is "1:1_7". A key that is not in the
        // map still posts a cost of 0.
        updateState { copy(costCoin = count) }
    }

    /**
     * Each intent launches a separate coroutine, so intents sent in quick succession can run at
     * the same time and may finish out of order.
     */
    val intentHandle by lazyActionContainer<ArtUiIntent> { intent ->
        when (intent) {
            is ArtUiIntent.ChangeNegativePromptsAction -> {
                launchInViewModel {
                    ArtRoomNegativePromptsChange(
                        this@ArtCreateViewModel,
                        intent.prompt
                    ).invoke()
                }
            }

            is ArtUiIntent.AdvancedFeatureEnableAction -> {
                launchInViewModel {
                    AdvancedFeatureEnable(
                        this@ArtCreateViewModel,
                        intent.enable
                    )
                }
            }

            is ArtUiIntent.ChangeSamplerModelAction -> {
                launchInViewModel {
                    changeSamplerModel(intent.model)
                }
            }

            is ArtUiIntent.ChangeSamplerStepsAction -> {
                launchInViewModel {
                    samplerStepsCoroutine(intent.value)
                }
            }

            is ArtUiIntent.ChangeCfgScaleAction -> {
                launchInViewModel {
                    ArtRoomCfgScaleCoroutine(
                        this@ArtCreateViewModel,
                        intent.value
                    ).invoke()
                }
            }

            is ArtUiIntent.ChangePromptsAction -> {
                launchInViewModel {
                    ArtRoomChangePrompts(
                        this@ArtCreateViewModel,
                        intent.prompt
                    ).run()
                }
            }

            // with makes the init helper the receiver, so the bare invoke() runs that helper's
            // invoke on Dispatchers.IO.
            ArtUiIntent.InitDataUiIntent -> launchInViewModel(
                context = Dispatchers.IO
            ) {
                with(ArtRoomInitData(this@ArtCreateViewModel)) {
                    invoke()
                }
            }

            is ArtUiIntent.StyleSelectUiIntent -> {
                // Style selection runs on Dispatchers.IO and passes both the clicked position and
                // the style model.
                launchInViewModel(Dispatchers.IO) {
                    selectedArtStyle(intent.position, intent.styleModel)
                }
            }

            ArtUiIntent.AddBatchProductionUiIntent -> {
                // Adding and removing a batch production go through different helpers, so each
                // direction keeps its own rules.
                launchInViewModel {
                    addBatchProductionContinuation()
                }
            }

            ArtUiIntent.SubBatchProductionUiIntent -> {
                launchInViewModel {
                    BatchProductionSubscriber(this@ArtCreateViewModel).subBatchProduction()
                }
            }

            is ArtUiIntent.RatioSelectUiIntent -> {
                launchInViewModel {
                    selectRatioCoroutine(intent.position)
                }
            }

            // Generation is launched on Dispatchers.IO with only the view model, so it reads all
            // its inputs from the current state.
            ArtUiIntent.ArtGenerateUiIntent -> {
                launchInViewModel(Dispatchers.IO) {
                    ArtGenerateRoutine(
                        this@ArtCreateViewModel
                    )
                }
            }

            ArtUiIntent.NewbieGuideGenerateUiIntent -> {
                launchInViewModel(Dispatchers.IO) {
                    NewbieGuideGenerator(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            ArtUiIntent.CanShowNewBieGuideIntent -> {
                launchInViewModel {
                    ArtRoomGuideCheck(
                        this@ArtCreateViewModel
                    ).run()
                }
            }

            is ArtUiIntent.HandleRouterUiIntent -> {
                launchInViewModel {
                    HandlerRouterTask(
                        intent.uri,
                        this@ArtCreateViewModel,
                    ).invoke()
                }
            }

            is ArtUiIntent.CharacterSelectUiIntent -> {
                launchInViewModel {
                    SelectedCharacterCoroutine(
                        this@ArtCreateViewModel,
                        intent.position,
                    ).selectCharacter()
                }
            }

            is ArtUiIntent.ImageStylePinnedTopIntent -> {
                // Pinning a style to the top also runs on Dispatchers.IO and gets the style model
                // together with the view model.
                launchInViewModel(Dispatchers.IO) {
                    ArtRoomStylePinnedTopTask(
                        intent.model,
                        this@ArtCreateViewModel
                    ).run()
                }
            }

            ArtUiIntent.ResetAdvancedConfigAction -> {
                launchInViewModel {
                    resetAdvancedFeaturesCoroutine()
                }
            }
        }
    }

    /**
     * Logs one "art_creatfail" analytics event that carries the given text as its only parameter,
     * "reason".
     */
    fun logCreateFailure(str: String) {
        val params = mutableMapOf<String, String>()
        params["reason"] = str
        AnalyticsHelper.trackEvent("art_creatfail", params)
    }
}
