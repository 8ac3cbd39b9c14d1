package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.LikeArtworkDataState
import app.ui.model.LikeHistoryUiAction
import app.ui.model.LikeHistoryUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class LikeHistoryViewModel : BaseViewModel() {

    /**
     * Starts at zero; nothing in this class changes it.
     */
    var pendingCount = 0

    /**
     * First screen state: refresh mode with no artworks and more still loadable.
     */
    val intents = lazyStateContainer(
        viewModel = this,
        initialValue = LikeHistoryUiState(
            showRefreshingUi = false,
            dataState = LikeArtworkDataState(
                isRefreshData = true,
                loadMoreEnd = false,
                artworks = emptyList()
            )
        )
    )

    /**
     * These containers are built on first access, not when the view model is created.
     */
    val states = lazy {  intents.value.state }

    val stateHolder = lazyEventContainer()

    val stateProvider = lazy {  stateHolder.value.events }

    val intentHandler = lazyActionContainer(
        viewModel = this,
        handleAction = { intent ->
            when (intent) {

                // `ClickNoneUiAction` starts the initial data load.
                LikeHistoryUiAction.ClickNoneUiAction -> launchInViewModel(
                    lifecycleCoroutine = LikeHistoryInitData(this)
                )

                // `ClickEmptyUiAction` loads the next page instead of reloading.
                LikeHistoryUiAction.ClickEmptyUiAction -> launchInViewModel(
                    lifecycleCoroutine = LoadMoreJob(this)
                )

                is LikeHistoryUiAction.ClickLikeUiAction -> launchInViewModel(
                    lifecycleCoroutine = LikeArtworkAction(
                        viewModel = this,
                        likePosition = intent.position
                    )
                )

                is LikeHistoryUiAction.LikeStatusChangeUiAction -> launchInViewModel(
                    lifecycleCoroutine = LikeHistoryStatusChangeCoroutine(intent.artWork, this)
                )

                is LikeHistoryUiAction.ReportArtworkUiAction -> launchInViewModel(
                    lifecycleCoroutine = LikeHistoryReportSuccess(this, intent.id)
                )
            }
        }
    )

    fun getIntentFlow() = intentHandler.value

    fun getStateFlow() = states.value
}
