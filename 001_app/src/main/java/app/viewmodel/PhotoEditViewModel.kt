/*
 * Holds the image-edit screen state in a lazily created state container and applies each
 * ImageEditAction as a state update. initData runs on IO at construction and again on
 * ConfirmAction. uiState and intents are read-only views onto the state and action containers, and
 * stateSource carries one-off IUiEvent events. Selecting an aspect ratio also recomputes the
 * button label from the price map.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ImageEditAction
import app.ui.model.MagicRetouchAspectRatioState
import app.ui.model.MagicRetouchChooseImageState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class PhotoEditViewModel : BaseViewModel() {
    /**
     * Reading this getter calls intentHandler.value, so the first access creates the action
     * container.
     */
    val intents: ActionHandler<ImageEditAction>
        get() = intentHandler.value

    val uiState: StateFlow<MagicRetouchChooseImageState>
        get() = uiStateSource

    val photoState = lazyStateContainer(MagicRetouchChooseImageState.DEFAULT)
    private val uiStateSource by lazy {
        photoState.value.state
    }
    private val uiStateStore = lazyEventContainer<IUiEvent>()
    val stateSource by lazy {
        uiStateStore.value.events
    }

    private val intentHandler =
        lazyActionContainer<ImageEditAction> { intent ->
            when (intent) {
                ImageEditAction.ConfirmAction -> {
                    // Reruns the same initialization that init starts, again on IO.
                    launchInViewModel(Dispatchers.IO) { initData() }
                }

                is ImageEditAction.SelectImageUriAction -> {
                    photoState.value.updateState(CoverUriUpdater(intent.uri))
                }

                is ImageEditAction.LoadImageResultAction -> {
                    // A successful load applies ResetStateReducer, and a failed one applies
                    // ClearStateLambda.
                    if (intent.success) {
                        photoState.value.updateState(ResetStateReducer.instance)
                    } else {
                        photoState.value.updateState(ClearStateLambda)
                    }
                }

                ImageEditAction.CloseAction -> {
                    // Closing clears the cover uri by passing null.
                    photoState.value.updateState(CoverUriUpdater(null))
                }

                ImageEditAction.CancelAction -> Unit
                is ImageEditAction.SelectAspectRationItemAction -> {
                    val curState = uiState.value
                    val aspectRatioState = curState.magicRetouchAspectRatioState
                    val items = aspectRatioState.list
                    val position = intent.position
                    // Reselecting the current position and out-of-range indices are ignored. With
                    // three items, positions -1 and 3 return without touching state.
                    if (aspectRatioState.selectedPosition == position ||
                        position < 0 || position >= items.size
                    ) {
                        return@lazyActionContainer
                    }
                    val aspectRatio = items[position].ratio
                    val newAspectRatioState =
                        MagicRetouchAspectRatioState(
                            list = items,
                            selectedPosition = position,
                        )
                    // Prices are keyed by "<ratio>_1"
                    val costStr = uiState.value.prices.get("${aspectRatio}_1")
                    // With no price for the ratio, buttonText stays null. With a price of "20",
                    // the label is cost_coins_number formatted with "20".
                    val buttonText = if (costStr != null) getString(R.string.cost_coins_number, costStr) else null
                    photoState.value.updateState(StatusUpdateLambda(newAspectRatioState, buttonText))
                }

                is ImageEditAction.SelectRetouchStyleItemAction -> {
                    val style = intent.style
                    photoState.value.updateState(SetModelStateUpdate(style))
                }
            }
        }

    init {
        launchInViewModel(Dispatchers.IO) { initData() }
    }
}
