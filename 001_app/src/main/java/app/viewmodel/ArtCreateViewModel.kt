package app.viewmodel

import app.ui.model.ArtRoomUiState
import app.ui.model.ArtUiIntent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.analytics.AnalyticsHelper
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer

/**
 * Routes ArtUiIntent actions to one coroutine per action and holds the art room state and one-off
 * effects.
 */
class ArtCreateViewModel : BaseViewModel() {

    /**
     * Created on first access, starting from a default ArtRoomUiState.
     */
    private val stateHolder by lazyStateContainer(this, ArtRoomUiState())
    /**
     * Cached lazily, so every getState call returns the same state instance.
     */
    val stateFlow by lazy {
        stateHolder.getState()
    }

    private val effectStore by lazyEventContainer<ArtUiEffect>(this)
    val effectHolder by lazy {
        effectStore.getEvents()
    }

    fun getStateHolder() = stateHolder

    fun getState() = stateFlow

    fun getEffectStore() = effectStore

    /**
     * The checks run in a fixed order: an empty count map first, then a missing batch production,
     * then a missing ratio. The first gap found posts its own update and returns, so each call
     * applies exactly one update. State is read from the passed viewModel, not from this.
     */
    fun validateSubmission(viewModel: ArtCreateViewModel) {
        val stringCountMap = viewModel.getState().value.artRoomStateMap
        if (stringCountMap.isEmpty()) {
            viewModel.getStateHolder().updateState(MagicRecordUpdateAdapter)
            return
        }

        val artStyleState = viewModel.getState().value.artRoomBatchProductionState.value
        if (artStyleState == null) {
            viewModel.getStateHolder().updateState(MagicRecordDeletionAdapter)
            return
        }

        val artRatioState = viewModel.getState().value.artRoomRatioState.value
        if (artRatioState == null) {
            viewModel.getStateHolder().updateState(MagicRecordInsertionAdapter)
            return
        }

        // key is "<ratio>_<batch production id>"
        val count = stringCountMap["${artRatioState.ratio}_${artStyleState.id}"] ?: 0
        // With ratio "1:1" and batch production id 7, the key is "1:1_7". A key that is not in the
        // map still posts a count of 0.
        viewModel.getStateHolder().updateState(ArtRoomCountEvent(count = count))
    }

    /**
     * Each intent launches its own coroutine and returns at once, so intents sent in quick
     * succession are not ordered against each other. Init, style selection, generation, newbie
     * guide generation and pin-to-top run on Dispatchers.IO. The rest use launchInViewModel's
     * default context.
     */
    val intentHandle by lazyActionContainer<ArtUiIntent>(this) { intent ->
        when (intent) {
            // Accepted but ignored, with no state change.
            ArtUiIntent.VoiceToArtPromptUiIntent -> {}
            is ArtUiIntent.ChangeNegativePromptsAction -> {
                launchInViewModel(this) {
                    ArtRoomNegativePromptsChange(
                        this@ArtCreateViewModel,
                        intent.prompt
                    ).invoke()
                }
            }

            is ArtUiIntent.AdvancedFeatureEnableAction -> {
                launchInViewModel(this) {
                    AdvancedFeatureEnable(
                        this@ArtCreateViewModel,
                        intent.enable
                    ).invoke()
                }
            }

            is ArtUiIntent.ChangeSamplerModelAction -> {
                launchInViewModel(this) {
                    ChangeSamplerModelCoroutine(
                        this@ArtCreateViewModel,
                        intent.model
                    ).invoke()
                }
            }

            is ArtUiIntent.ChangeSamplerStepsAction -> {
                launchInViewModel(this) {
                    SamplerStepsCoroutine(
                        this@ArtCreateViewModel,
                        intent.value
                    ).invoke()
                }
            }

            is ArtUiIntent.ChangeCfgScaleAction -> {
                launchInViewModel(this) {
                    ArtRoomCfgScaleCoroutine(
                        this@ArtCreateViewModel,
                        intent.value
                    ).invoke()
                }
            }

            is ArtUiIntent.ChangePromptsAction -> {
                launchInViewModel(this) {
                    ArtRoomChangePrompts(
                        this@ArtCreateViewModel,
                        intent.prompt
                    ).invoke()
                }
            }

            ArtUiIntent.InitDataUiIntent -> launchInViewModel(
                viewModel = this@ArtCreateViewModel,
                context = Dispatchers.IO
            ) {
                ArtRoomInitData(
                    this@ArtCreateViewModel
                ).invoke()
            }

            is ArtUiIntent.StyleSelectUiIntent -> {
                launchInViewModel(this@ArtCreateViewModel, Dispatchers.IO) {
                    SelectedArtStyleContinuation(
                        this@ArtCreateViewModel,
                        intent.position,
                        intent.styleModel
                    ).invoke()
                }
            }

            ArtUiIntent.AddBatchProductionUiIntent -> {
                launchInViewModel(this) {
                    AddBatchProductionContinuation(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            ArtUiIntent.SubBatchProductionUiIntent -> {
                launchInViewModel(this) {
                    SubBatchProductionContinuation(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            is ArtUiIntent.RatioSelectUiIntent -> {
                launchInViewModel(this) {
                    SelectRatioCoroutine(
                        this@ArtCreateViewModel,
                        intent.position
                    ).invoke()
                }
            }

            ArtUiIntent.ArtGenerateUiIntent -> {
                launchInViewModel(this@ArtCreateViewModel, Dispatchers.IO) {
                    ArtGenerateRoutine(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            ArtUiIntent.NewbieGuideGenerateUiIntent -> {
                launchInViewModel(this@ArtCreateViewModel, Dispatchers.IO) {
                    NewbieGuideGenerator(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            ArtUiIntent.CanShowNewBieGuideIntent -> {
                launchInViewModel(this) {
                    ArtRoomGuideCheck(
                        this@ArtCreateViewModel
                    ).invoke()
                }
            }

            is ArtUiIntent.HandleRouterUiIntent -> {
                launchInViewModel(this) {
                    HandlerRouterTask(
                        this@ArtCreateViewModel,
                        intent.uri,
                    ).invoke()
                }
            }

            is ArtUiIntent.CharacterSelectUiIntent -> {
                launchInViewModel(this) {
                    SelectedCharacterCoroutine(
                        this@ArtCreateViewModel,
                        intent.position,
                    ).invoke()
                }
            }

            is ArtUiIntent.ImageStylePinnedTopIntent -> {
                launchInViewModel(this@ArtCreateViewModel, Dispatchers.IO) {
                    ArtRoomStylePinnedTopTask(
                        this@ArtCreateViewModel,
                        intent.model
                    ).invoke()
                }
            }

            ArtUiIntent.ResetAdvancedConfigAction -> {
                launchInViewModel(this) {
                    ResetAdvancedFeaturesCoroutine(
                        this@ArtCreateViewModel,
                    ).invoke()
                }
            }

            is ArtUiIntent.AnimationSelectUiIntent -> {}

            // Like animation selection above, this intent is accepted but does nothing.
            ArtUiIntent.GenerateAnimationUiIntent -> {}
        }
    }

    companion object {
        /**
         * Sends one art_creatfail event per call, with the given text under the "reason" key.
         */
        fun logCreateFailure(viewModel: ArtCreateViewModel, str: String) {
            val params = mutableMapOf<String, String>()
            params["reason"] = str
            AnalyticsHelper.trackEvent("art_creatfail", params)
        }
    }



}
