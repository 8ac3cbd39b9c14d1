package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkUiAction4
import app.ui.model.HomeUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * MVI view model holding HomeUiState, emitting HomeEvent2 events and turning each ArtworkUiAction4
 * into a launched coroutine.
 */
class NotificationViewModel : BaseViewModel(),MviViewEvents<HomeEvent2>,MviViewState<HomeUiState>,MviActionExecutor<ArtworkUiAction4> {
    /**
     * All containers are lazy; stateFlow and eventFlow read them only on first access.
     */
    override val stateHolder: Lazy<StateContainer<HomeUiState>> = lazyStateContainer(HomeUiState())
    override val stateFlow by lazy { stateHolder.value.state }
    override val eventHolder = lazyEventContainer<HomeEvent2>()
    override val eventFlow by lazy { eventHolder.value.events }
    override val intentHolder = lazyActionContainer<ArtworkUiAction4> {
        when (this) {
            is ArtworkUiAction4.ArtworkInitStatusUiIntent -> {
                currId.run {
                    // Init status work runs on Dispatchers.IO; failure and success handlers use
                    // launchInViewModel's default context.
                    launchInViewModel(context = Dispatchers.IO) {
                        initStatusJob(this@NotificationViewModel,this@run)
                    }
                }
            }
            is ArtworkUiAction4.ArtworkFailedUiIntent -> {
                // The nested run blocks only bind currId and failedId as receivers for this@run.
                currId.run {

                    failedId.run {
                        launchInViewModel {
                            artworkErrorCoroutine(this@run, this@NotificationViewModel,currId)
                        }
                    }

                }
            }
            is ArtworkUiAction4.ArtworkSuccessUiIntent -> {
                currId.run {
                    artworkSuccess.run {
                        launchInViewModel {
                            artworkSuccessEffect(this@run, this@NotificationViewModel,currId)
                        }
                    }

                }
            }
        }
    }
    val service by lazy { ServiceLocator.instance.service }
}
