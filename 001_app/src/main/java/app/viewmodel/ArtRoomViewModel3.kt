package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.EventContainer
import app.mvi.viewmodel.StateContainer
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import com.pelnoren.bkfire.club.app.ui.model.ArtworkListEvent
import app.ui.model.ArtworkSearchUiState
import app.ui.model.ArtworkUiAction
import app.ui.model.SearchHistoryState
import app.ui.model.SearchResultState
import app.ui.model.SearchStyleFilterState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtRoomViewModel3 : BaseViewModel() {
    
    private var pendingTasks = 0
    
    /**
     * Starts with an empty result list, a style filter with empty lists and zero counts, and an
     * empty history list with its flag set to true.
     */
    private val stateHolder: StateContainer<ArtworkSearchUiState> by
        this.lazyStateContainer(
            ArtworkSearchUiState(
                SearchResultState(null, listOf(), false, false, false),
                SearchStyleFilterState(emptyList(), 0, 0, emptyList()),
                SearchHistoryState(listOf(), true)
            )
        )
    
    fun getState() = state.value
    
    /**
     * The holder's state is read on the first getState call, not when the view model is built.
     */
    private val state = lazy {
        stateHolder.value.state
    }
    
    private val effectHolder: EventContainer<ArtworkListEvent> by this
        .lazyEventContainer()
    
    private val effects = lazy { effectHolder.value.events }
    
    /**
     * Each action starts its own launchInViewModel call. The handler neither waits for nor cancels
     * earlier ones, so two searches can run at the same time.
     */
    val intentHolder: ActionHandler<ArtworkUiAction> by
        this
            .lazyActionContainer { action ->
                
                when (action) {
                    
                    is ArtworkUiAction.SearchAction -> this.launchInViewModel {
                        // The qualified this passes the view model itself to the routine, not the
                        // receiver of the launch lambda.
                        ArtworkSearchCoroutine(this@ArtRoomViewModel3, action.searchContent)
                    }
                    
                    is ArtworkUiAction.ClickLikeAction -> this.launchInViewModel {
                        ArtworkLikeJob(this@ArtRoomViewModel3, action.position)
                    }
                    
                    ArtworkUiAction.NoArgActionFour -> this.launchInViewModel {
                        ArtworkLoadMore(this@ArtRoomViewModel3)
                    }
                    
                    is ArtworkUiAction.LikeStatusChangeEventAction -> this.launchInViewModel {
                        LikeStatusChangeContinuation(this@ArtRoomViewModel3, action.artWork)
                    }
                    
                    is ArtworkUiAction.StyleFilterItemClickAction -> this.launchInViewModel {
                        StyleFilterClickCoroutine(this@ArtRoomViewModel3, action.styleFilterVO, action.position)
                    }
                    
                    ArtworkUiAction.NoArgActionThree -> this.launchInViewModel {
                        InitStyleSelectedState(this@ArtRoomViewModel3)
                    }
                    
                    
                    ArtworkUiAction.NoArgActionTwo -> this.launchInViewModel {
                        ArtworkSearchInitData(this@ArtRoomViewModel3)
                    }
                    
                    ArtworkUiAction.NoArgActionFive -> this.launchInViewModel {
                        ArtworkStyleReset(this@ArtRoomViewModel3)
                    }
                    
                    is ArtworkUiAction.SureStyleFilterSelectedStateAction -> this.launchInViewModel {
                        SelectedStylesCoroutine(this@ArtRoomViewModel3, action.searchContent)
                    }
                    
                    is ArtworkUiAction.DeleteSearchHistoryAction -> this.launchInViewModel {
                        DeleteSearchHistoryCoroutine(this@ArtRoomViewModel3,
                            action.searchContent)
                    }
                    
                    ArtworkUiAction.NoArgActionOne -> this.launchInViewModel {
                        ArtworkSearchHideHistoryCoroutine(this@ArtRoomViewModel3)
                    }
                    
                    is ArtworkUiAction.ReportArtworkAction -> this.launchInViewModel {
                        ArtworkSearchReportSuccessCoroutine(this@ArtRoomViewModel3, action.id)
                    }
                    
                }
                
            }
    
    /**
     * Returns the action container, which is built on first access.
     */
    fun getActions() = intentHolder.value
    
    /**
     * Types.newParameterizedType keeps the String element type, which List::class alone loses to
     * erasure. The adapter is built only when first used.
     */
    private val serializer = lazy {
        Moshi.Builder().build()
            .adapter<List<String>>(
                Types.newParameterizedType(
                    List::class.java, String::class.java
                )
            )
    }
    
}
