/*
 * Backs the artwork search screen with one ArtworkSearchUiState, a stream of ListEvent and a
 * handler for ArtworkUiAction. The state container, the event container and the action handler are
 * each created lazily on first access. Each action launches its own coroutine through
 * launchInViewModel, and several handlers are built with this view model as their argument. A
 * lazily built Moshi adapter converts between JSON and List<String>.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.EventContainer
import app.mvi.viewmodel.StateContainer
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ListEvent
import app.ui.model.ArtworkSearchUiState
import app.ui.model.ArtworkUiAction
import app.ui.model.SearchHistoryState
import app.ui.model.SearchResultState
import app.ui.model.SearchStyleFilterState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtworkSearchViewModel : BaseViewModel() {
    
    /** The last page of results loaded, so a load-more asks for the page after it. */
    var currentPage = 0
    
    /**
     * Starts with no results, a null first result field and all three result flags false, an empty
     * style filter, and an empty history panel that is visible.
     */
    val stateHolder: Lazy<StateContainer<ArtworkSearchUiState>> =
        this.lazyStateContainer(
            ArtworkSearchUiState(
                SearchResultState(null, listOf(), false, false, false),
                SearchStyleFilterState(emptyList(), 0, 0, emptyList()),
                SearchHistoryState(searchContents = listOf(), showUi = true)
            )
        )
    
    /**
     * The first call forces both lazies, so the state container is built here if nothing has
     * touched stateHolder before.
     */
    fun getState() = state.value
    
    private val state = lazy {
        stateHolder.value.state
    }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: ArtworkSearchUiState.() -> ArtworkSearchUiState) {
        stateHolder.value.updateState(action)
    }
    
    val eventHolder: Lazy<EventContainer<ListEvent>> = this
        .lazyEventContainer()
    
    /**
     * Exposes the container's events, while the container itself stays reachable through
     * eventHolder.
     */
    val effects = lazy { eventHolder.value.events }
    
    /**
     * Each branch hands its work to launchInViewModel, so every action's handler gets its own
     * launched coroutine and does not run inside this lambda.
     */
    val intentHolder: ActionHandler<ArtworkUiAction> by
        this
            .lazyActionContainer<ArtworkUiAction> { action ->
                
                when (action) {
                    
                    is ArtworkUiAction.SearchAction -> this.launchInViewModel {
                        ArtworkSearchCoroutine(this@ArtworkSearchViewModel, action.searchContent).run()
                    }
                    
                    is ArtworkUiAction.ClickLikeAction -> this.launchInViewModel {
                        // A like is addressed by its list position, not by artwork id.
                        ArtworkLikeJob(this@ArtworkSearchViewModel, action.position)()
                    }
                    
                    // Object actions such as this one are matched by equality, and the ones that
                    // carry data are matched with is.
                    ArtworkUiAction.LoadMoreAction -> this.launchInViewModel {
                        artworkLoadMore(this@ArtworkSearchViewModel)
                    }
                    
                    is ArtworkUiAction.LikeStatusChangeEventAction -> this.launchInViewModel {
                        likeStatusChangeContinuation(action.artWork)
                    }
                    
                    is ArtworkUiAction.StyleFilterItemClickAction -> this.launchInViewModel {
                        styleFilterClick(action.styleFilterVO, action.position)
                    }
                    
                    ArtworkUiAction.RefreshStyleFilter -> this.launchInViewModel {
                        initStyleSelectedState()
                    }
                    
                    
                    ArtworkUiAction.InitDataAction -> this.launchInViewModel {
                        ArtworkSearchInitData(this@ArtworkSearchViewModel)()
                    }
                    
                    ArtworkUiAction.ResetStyleFilter -> this.launchInViewModel {
                        ArtworkStyleReset(this@ArtworkSearchViewModel)()
                    }
                    
                    is ArtworkUiAction.SureStyleFilterSelectedStateAction -> this.launchInViewModel {
                        selectedStylesCoroutine(action.searchContent)
                    }
                    
                    is ArtworkUiAction.DeleteSearchHistoryAction -> this.launchInViewModel {
                        DeleteSearchHistoryCoroutine(this@ArtworkSearchViewModel,
                            action.searchContent).deleteSearchHistory()
                    }
                    
                    ArtworkUiAction.OpenStyleFilter -> this.launchInViewModel {
                        ArtworkSearchHideHistoryCoroutine(this@ArtworkSearchViewModel)()
                    }
                    
                    is ArtworkUiAction.ReportArtworkAction -> this.launchInViewModel {
                        ArtworkSearchReportSuccessCoroutine(this@ArtworkSearchViewModel, action.id).invoke()
                    }
                    
                }
                
            }
    
    /**
     * Returns the same handler each time, created on its first access.
     */
    fun getActions() = intentHolder
    
    /**
     * Built once on first use and then shared. The adapter reads and writes a JSON array of
     * strings.
     */
    val serializer = lazy {
        Moshi.Builder().build()
            .adapter<List<String>>(
                Types.newParameterizedType(
                    List::class.java, String::class.java
                )
            )
    }
    
}
