/*
 * Drives the approved-artwork detail screen. It holds a state seeded with
 * ApprovedArtworkUiState.EMPTY, a LoadEvent stream for one-off effects, and a private action
 * handler. The handler maps each ArtworkAction to a job started through launchInViewModel rather
 * than running it inline. Every job receives this view model, so all of them read and write the
 * same state and event containers.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ApprovedArtworkUiState
import app.ui.model.ArtworkAction
import app.ui.model.LoadEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

class ArtworkDetailViewModel : BaseViewModel() {
    var counter: Int = 0
    val intentStore = lazyStateContainer(ApprovedArtworkUiState.EMPTY)
    val stateFlow: StateFlow<ApprovedArtworkUiState> by lazy { intentStore.value.state }
    /**
     * This explicit getter carries its own JVM name. Without it, the function would clash with the
     * getStateFlow accessor generated for the stateFlow property.
     */
    @JvmName("currentStateFlow") fun getStateFlow(): StateFlow<ApprovedArtworkUiState> = stateFlow

    val effectStore = lazyEventContainer<LoadEvent>()
    val effectFlow by lazy { effectStore.value.events }

    private val intentHandler = lazyActionContainer<ArtworkAction> { intent ->
        when (intent) {
            // Clear and Reset both reload through RequestArtworkDataJob. They differ only in the
            // boolean flag: true for Clear and false for Reset.
            ArtworkAction.Clear ->

                launchInViewModel{
                    RequestArtworkDataJob(true, this@ArtworkDetailViewModel).run()
                }

            ArtworkAction.Reset ->
                launchInViewModel{
                    RequestArtworkDataJob(false, this@ArtworkDetailViewModel).run()
                }


            is ArtworkAction.ClickLikeUiAction ->
                launchInViewModel {
                    // Only the tapped list position is passed, not the artwork itself.
                    LikeArtwork(this@ArtworkDetailViewModel, intent.position).run()
                }


            is ArtworkAction.LikeStatusChangeAction -> {
                launchInViewModel {
                    approvedArtworkLikeStatusJob(this@ArtworkDetailViewModel, intent.artWork)
                }
            }

            is ArtworkAction.ReportArtworkAction -> {
                launchInViewModel {
                    val job = RemoveReportDataTask(this@ArtworkDetailViewModel, intent.id)
                    job.invoke()
                }
            }

        }
    }
    /**
     * Exposes the private action handler and creates it on the first call.
     */
    fun getIntentStore(): ActionHandler<ArtworkAction> = intentHandler.value
}
