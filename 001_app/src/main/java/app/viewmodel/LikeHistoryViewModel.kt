/*
 * Holds the like-history screen's state, a load-more event stream and an action container that
 * maps each ArtworkUiAction3 to a coroutine launched in this view model. The state starts out
 * refreshing, with an empty artwork list and the end not yet reached. Every action hands its work
 * to a helper that receives this view model, and that helper then reads and updates state through
 * the containers exposed here.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.LikeArtworkDataState
import app.ui.model.ArtworkUiAction3
import app.ui.model.LikeHistoryUiState
import app.ui.model.LoadMoreUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class LikeHistoryViewModel : BaseViewModel() {

    /**
     * This class never changes it; it stays public and mutable.
     */
    var pendingCount = 0

    val intents = lazyStateContainer(
        LikeHistoryUiState(
            showRefreshingUi = false,
            dataState = LikeArtworkDataState(
                isRefreshData = true,
                loadMoreEnd = false,
                artworks = emptyList()
            )
        )
    )

    /**
     * Resolved lazily, so the first read creates the state container.
     */
    val stateFlow by lazy {  intents.value.state }

    val events = lazyEventContainer<LoadMoreUiEvent>()

    val loadMoreStateFlow by lazy {  events.value.events }

    val intentHandler = lazyActionContainer<ArtworkUiAction3>(
        handler = { intent ->
            val viewModel = this@LikeHistoryViewModel
            when (intent) {

                // ClickNoneUiAction reloads the initial data, while ClickEmptyUiAction loads the
                // next page.
                ArtworkUiAction3.ClickNoneUiAction -> launchInViewModel {
                    LikeHistoryInitData(viewModel).run()
                }

                ArtworkUiAction3.ClickEmptyUiAction -> launchInViewModel {
                    viewModel.loadMoreJob()
                }

                is ArtworkUiAction3.ClickLikeUiAction -> launchInViewModel {
                    LikeArtworkAction(
                        viewModel,
                        intent.position
                    ).run()
                }

                is ArtworkUiAction3.LikeStatusChangeEventAction -> launchInViewModel {
                    LikeStatusChangeCoroutine2(intent.artWork, viewModel).invokeSuspend()
                }

                is ArtworkUiAction3.ReportArtworkAction -> launchInViewModel {
                    LikeHistoryReportSuccess(viewModel, intent.id).reportSuccess()
                }
            }
        }
    )

    /**
     * The JvmName annotations give these functions their own JVM names, so they don't clash with
     * the getters generated for the intentFlow and stateFlow properties.
     */
    @JvmName("currentIntentFlow") fun getIntentFlow() = intentHandler.value

    val intentFlow get() = intentHandler.value

    @JvmName("currentStateFlow") fun getStateFlow() = stateFlow
}
