/*
 * Keeps SettingsUiState and DialogUiEvent containers that are created lazily, and routes each
 * ArtworkAction2 through intentRouter, where a download action runs downloadArtworkJob with its
 * frame and artwork in a view model coroutine.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkAction2
import app.ui.model.DialogUiEvent
import app.ui.model.SettingsUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ArtworkResultViewModel : BaseViewModel() {

    val stateStore = lazyStateContainer(SettingsUiState())
    /**
     * Reading stateHolder forces stateStore's container into existence, since it unwraps
     * stateStore.value on first access.
     */
    val stateHolder by lazy { stateStore.value.state }
    val eventBus = lazyEventContainer<DialogUiEvent>()
    val repositoryHolder = lazy { eventBus.value.events }
    val intentRouter = lazyActionContainer<ArtworkAction2> {
        when (it) {
            is ArtworkAction2.DownloadAction -> {
                launchInViewModel {
                    //协程具体干活的地方
                    downloadArtworkJob(it.frame, it.artwork)
                }
            }
        }
    }
}
