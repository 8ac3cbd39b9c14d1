/*
 * Holds the author artwork list screen's state, its load-more events and a handler for UI actions.
 * Each action launches a coroutine in the view model that runs a task given this view model, so
 * the tasks read and update state through it. Init stores the user id, sort type and style ids.
 * Load-more and refresh reuse those stored filters. Init and refresh pass true as the task's
 * second argument, and load-more passes false.
 */
package app.viewmodel

import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkSource
import app.ui.model.ArtworkUiAction2
import app.ui.model.LoadMoreEvent
import app.ui.model.AuthorArtworkUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.lifecycle2.launchInViewModel

class ArtworkIntentViewModel: BaseViewModel(){
    /**
     * These filters are set by InitDataAction and reused by load-more and refresh; before any init
     * they are null and NEWEST.
     */
    private var selectedId: Long? = null
    private var selectedIds: List<Long>? = null
    private var sortType: ArtworkSource = ArtworkSource.NEWEST

    val stateHolder = lazyStateContainer(initialState = AuthorArtworkUiState.DEFAULT)
    /**
     * Resolved from the state container on first access.
     */
    val stateFlow by lazy{
        stateHolder.value.state
    }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: AuthorArtworkUiState.() -> AuthorArtworkUiState) {
        stateHolder.value.updateState(action)
    }
    val eventStore = lazyEventContainer<LoadMoreEvent>()
    val eventsFlow by lazy{
        eventStore.value.events
    }
    var pendingCount: Int = 0
    private val intentStore = lazyActionContainer<ArtworkUiAction2> { action ->
        when(action){
            is ArtworkUiAction2.InitDataAction -> {
                selectedId = action.userId
                val type = action.type
                sortType = action.type
                val selectedIds = action.styleIds
                this.selectedIds = selectedIds
                launchInViewModel{
                    RequestArtworkDataTask(this@ArtworkIntentViewModel, true, type, action.userId, selectedIds).run()
                }
            }
            ArtworkUiAction2.LoadMoreAction -> {
                // The filters are copied into locals before launch, so the coroutine uses the
                // values current at the time of the action even if a later init replaces them.
                val id = selectedId
                val type = sortType
                val selectedIds = selectedIds
                launchInViewModel{
                    RequestArtworkDataTask(this@ArtworkIntentViewModel, false, type, id, selectedIds).run()
                }
            }
            is ArtworkUiAction2.RefreshAction -> {
                val id = selectedId
                val type = sortType
                val selectedIds = selectedIds
                launchInViewModel {
                    RequestArtworkDataTask(this@ArtworkIntentViewModel, true, type, id, selectedIds).run()
                }
            }
            is ArtworkUiAction2.ClickLikeUiAction -> {
                // The like task gets the list position, not an artwork id.
                val position = action.position
                launchInViewModel{
                    LikeArtworkCoroutine(this@ArtworkIntentViewModel, position).run()
                }
            }
            is ArtworkUiAction2.ReportArtworkAction -> {
                val artworkId = action.id
                launchInViewModel {
                    RemoveReportedArtwork(this@ArtworkIntentViewModel, artworkId).run()
                }
            }
            is ArtworkUiAction2.LikeStatusChangeAction -> {
                val artwork = action.artWork
                launchInViewModel {
                    // Unlike the other tasks, this one is invoked directly instead of through
                    // run().
                    LikeStatusChangeCoroutine(this@ArtworkIntentViewModel, artwork)()
                }
            }
        }
    }
    /**
     * The UI sends actions through this handler, which routes them to the when block above.
     */
    fun intents(): ActionHandler<ArtworkUiAction2> {
        return intentStore.value
    }
}
