package app.viewmodel

import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.fragment.ArtRoomFragment2
import app.ui.model.ArtworkUiAction2
import app.ui.model.ArtworkUiEvent
import app.ui.model.AuthorArtworkUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.lifecycle2.launchInViewModel

class ArtworkIntentViewModel: BaseViewModel(){
    /**
     * These filters are set by InitDataAction and reused by load-more and refresh; before any init
     * they are null and Recent.
     */
    private var selectedId: Long? = null
    private var selectedIds: List<Long>? = null
    private var sortType: ArtRoomFragment2.ArtworkSource = ArtRoomFragment2.ArtworkSource.Recent

    private val stateStore = lazyStateContainer(initialState = AuthorArtworkUiState.DEFAULT)
    /**
     * Lazy, so the state container is only created when first read.
     */
    val stateFlow by lazy{
        stateStore.value.state
    }
    val eventStore = lazyEventContainer<ArtworkUiEvent>()
    val eventsFlow by lazy{
        eventStore.value.events
    }
    private var pendingCount: Int = 0
    private val intentStore = lazyActionContainer { action ->
        when(action){
            is ArtworkUiAction2.InitDataAction -> {
                selectedId = action.userId
                val type = action.type
                sortType = action.type
                val selectedIds = action.styleIds
                this.selectedIds = selectedIds
                launchInViewModel{
                    RequestArtworkDataTask(true,type = type,userId = action.userId,selectedIds = selectedIds)
                }
            }
            ArtworkUiAction2.LoadMoreAction -> {
                // Fields are copied to locals before launching so the coroutine uses the values at
                // dispatch time, not ones a later InitDataAction sets.
                val id = selectedId
                val type = sortType
                val selectedIds = selectedIds
                launchInViewModel{
                    RequestArtworkDataTask(isLoading = true,type = type,userId = id,selectedIds = selectedIds)
                }
            }
            is ArtworkUiAction2.RefreshAction -> {
                val id = selectedId
                val type = sortType
                val selectedIds = selectedIds
                launchInViewModel {
                    RequestArtworkDataTask(isLoading = false, type = type,userId = id,selectedIds = selectedIds)
                }
            }
            is ArtworkUiAction2.ClickLikeUiAction -> {
                val position = action.position
                // Only the position is passed, so it must still match the list when the coroutine
                // runs.
                launchInViewModel{
                    LikeArtworkCoroutine(position)
                }
            }
            is ArtworkUiAction2.ReportArtworkAction -> {
                val artworkId = action.artworkId
                launchInViewModel {
                    RemoveReportedArtwork(artworkId)
                }
            }
            is ArtworkUiAction2.LikeStatusChangeAction -> {
                val artwork = action.artwork
                launchInViewModel {
                    LikeStatusChangeCoroutine(artwork)
                }
            }
        }
    }
    /**
     * The action container is created on the first call.
     */
    fun intents(): ActionHandler<ArtworkUiAction2> {
        return intentStore.value
    }
}
