/*
 * Drives the result details screen. An ArtworkResultIntent sent through intentDispatcher reaches
 * one branch of the action container. That branch either copies a flag into state or launches a
 * task built with this view model as its argument. Callers read stateFlow and eventSource. The
 * state container, event container, action container and artwork DAO are each created lazily, when
 * they are first reached.
 */
package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.model.ArtworkImgModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkResultDetailsUiState
import app.ui.model.ArtworkResultIntent
import app.ui.model.ArtworkUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class ArtworkResultDetailsViewModel : BaseViewModel() {


    /**
     * 状态容器
     */
    val stateStore = lazyStateContainer(
        initialState = ArtworkResultDetailsUiState()
    )

    /**
     * The first read forces stateStore. After that, this is the container's own flow, so it shows
     * every updateState call.
     */
    public val stateFlow: StateFlow<ArtworkResultDetailsUiState> by lazy {
        stateStore.value.state
    }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: ArtworkResultDetailsUiState.() -> ArtworkResultDetailsUiState) {
        // The builder runs with the current state as receiver and returns the next state. For
        // example, copy(deleteEnable = false) changes that flag and keeps every other field.
        stateStore.value.updateState(action)
    }

    /**
     * 消费事件的容器
     */
    val eventStore = lazyEventContainer<ArtworkUiEvent>()

    /**
     * The event container's flow, created on first read; collectors receive the one-off
     * ArtworkUiEvent values.
     */
    val eventSource by lazy {
        eventStore.value.events
    }


    /**
     * 处理事件的容器
     */
    private val intentHandler = lazyActionContainer<ArtworkResultIntent> {
        // Most branches launch their own coroutine, so several tasks may run at once and finish in
        // any order. DeleteEnable and TryAgainEnable instead update state inside the handler itself.
        when (it) {
            is ArtworkResultIntent.UpdateArtwork -> {
                // UpdateArtwork, Init, ImageGrade and TryAgain run on Dispatchers.IO. The other launched
                // branches use the default dispatcher of launchInViewModel.
                launchInViewModel(Dispatchers.IO) {
                    updateArtwork(it.artworkId, it.resultId)
                }
            }


            is ArtworkResultIntent.ArtworkSaveRequest -> {
                launchInViewModel {
                    // Each save request builds a new refresher that carries the artwork id and the
                    // source string from the intent.
                    ArtworkFreeStateRefresher(
                        artworkId = it.artworkId,
                        view = this@ArtworkResultDetailsViewModel,
                        source = it.source,
                    ).run()
                }
            }

            is ArtworkResultIntent.ArtworkError -> {
                launchInViewModel {
                    ArtworkErrorCoroutine2(
                        viewModel = this@ArtworkResultDetailsViewModel,
                        artworkId = it.artworkId
                    )()
                }
            }

            // DeleteArtwork and GenerateResultShow are objects, so these branches match them by
            // equality, with no `is`.
            ArtworkResultIntent.DeleteArtwork -> {
                launchInViewModel {
                    DeleteArtworkCoroutine(viewModel = this@ArtworkResultDetailsViewModel).run()
                }
            }

            is ArtworkResultIntent.DeleteEnable -> {
                updateState {
                    // Only deleteEnable changes: DeleteEnable(false) leaves tryAgainEnable and
                    // every other field as they were.
                    copy(deleteEnable = it.enable)
                }
            }

            is ArtworkResultIntent.TryAgainEnable -> {
                updateState {
                    copy(tryAgainEnable = it.enable)
                }
            }


            is ArtworkResultIntent.Init -> {
                launchInViewModel(Dispatchers.IO) {
                    // Init passes both ids to a job function that takes this view model as its
                    // first argument.
                    artworkResultInitJob(
                        this@ArtworkResultDetailsViewModel,
                        it.artworkId,
                        it.resultId
                    )
                }
            }


            is ArtworkResultIntent.AnimStarted -> {
                launchInViewModel {
                    AnimStartedIntentCoroutine(this@ArtworkResultDetailsViewModel)()
                }
            }


            ArtworkResultIntent.GenerateResultShow -> {
                launchInViewModel {
                    GenerateResultShow(this@ArtworkResultDetailsViewModel).run()
                }
            }

            is ArtworkResultIntent.ImageGrade -> {
                launchInViewModel(Dispatchers.IO) {
                    // The isLike flag is passed on unchanged; this branch does not call
                    // canUserGrade itself.
                    ImageGradeTask(
                        viewModel = this@ArtworkResultDetailsViewModel,
                        isLike = it.isLike
                    ).run()
                }
            }

            is ArtworkResultIntent.SelectImage -> {
                launchInViewModel {
                    // The index is passed on as received; this handler does no bounds check on it.
                    SelectedImageFlow(
                        viewModel = this@ArtworkResultDetailsViewModel,
                        index = it.index
                    ).invoke()
                }
            }

            is ArtworkResultIntent.TryAgain -> {
                launchInViewModel(Dispatchers.IO) {
                    // The prompt goes unchanged to the generator; this branch does not read the
                    // tryAgainEnable flag from state.
                    TryAgainGenerator(
                        viewModel = this@ArtworkResultDetailsViewModel,
                        prompt = it.prompt
                    )()
                }
            }

            is ArtworkResultIntent.UpdateGenerateProgress -> {
                launchInViewModel {
                    updateGenerateProgress(it.progress)
                }
            }

            is ArtworkResultIntent.ChangePrompt -> {
                launchInViewModel {
                    changePrompt(it.prompt)
                }
            }
        }


    }


    /**
     * True only when the image's serviceImageInfo allows grading and the current state's artworkId
     * is not 0. With canGrade true and artworkId 0, the result is false.
     */
    fun canUserGrade(model: ArtworkImgModel): Boolean {
        val state = stateFlow.value
        return model.serviceImageInfo.canGrade && state.artworkId != 0L
    }

    /**
     * Reading this forces the private handler to be created; outside code reaches the handler only
     * through this getter.
     */
    val intentDispatcher get() = intentHandler.value

    /**
     * The created state container itself, for callers that need more than updateState.
     */
    val stateHolder get() = stateStore.value

    /**
     * The artwork table, resolved from ServiceLocator on first access.
     */
    public val repositoryProvider = lazy {
        // A Lazy, so ServiceLocator is asked for the DAO only on the first read of .value.
        // artworkInfoDao below then reuses that same instance.
        ServiceLocator.getInstance().artworkInfoDao()
    }

    val artworkInfoDao get() = repositoryProvider.value


}
