/*
 * Holds lazily created containers for ProfileUiState, ViewEvent events and ChangeCoverUiAction
 * actions, and sends each action to background work on Dispatchers.IO.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ChangeCoverUiAction
import app.ui.model.ProfileUiState
import app.ui.model.ViewEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.lifecycle2.launchInViewModel

class BitmapIntentViewModel : BaseViewModel() {

    val stateHolder = lazyStateContainer(initialState = ProfileUiState())
    /**
     * Each of these lazies reads the container's flow on first use, which also creates the
     * container.
     */
    val repositoryLazy by lazy { stateHolder.value.state }
    val eventBus = lazyEventContainer<ViewEvent>()
    val eventLazy by lazy { eventBus.value.events }

    val intentHandler = lazyActionContainer<ChangeCoverUiAction> { intent ->
        when (intent) {
            is ChangeCoverUiAction.ChangeCoverUiIntent -> {
                val bitmap = intent.bitmap
                launchInViewModel(Dispatchers.IO) {
                    // A cover change hands the bitmap and this view model to CoverChangeJob.
                    CoverChangeJob(this@BitmapIntentViewModel, bitmap).run()
                }
            }

            is ChangeCoverUiAction.ClickChangePhotoUiIntent -> {
                val bitmap = intent.bitmap
                launchInViewModel(Dispatchers.IO) {
                    // A photo click passes its bitmap to changePhotoCoroutine, also on IO.
                    changePhotoCoroutine(bitmap)
                }
            }
        }
    }

}
