package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.model.ArtworkImgModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkResultDetailsUiState
import app.ui.model.ArtworkResultIntent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * Routes each ArtworkResultIntent either to a task or to a direct state update. The containers are
 * created lazily on first access.
 */
class ArtworkResultViewModel : BaseViewModel() {


    /**
     * 状态容器
     */
    private val stateStore = lazyStateContainer(
        initialState = ArtworkResultDetailsUiState()
    )

    /**
     * Reading this forces the state container to be created.
     */
    public val stateFlow: StateFlow<ArtworkResultDetailsUiState> by lazy {
        stateStore.value.state
    }

    /**
     * 消费事件的容器
     */
    private val eventStore = lazyEventContainer()

    val eventSource by lazy {
        eventStore.value.events
    }


    /**
     * 处理事件的容器
     */
    private val intentHandler = lazyActionContainer<ArtworkResultIntent> {
        // Most branches launch their own coroutine, so several tasks may run at once and finish in
        // any order. Loading and SetFlag instead update state inside the handler itself.
        when (it) {
            is ArtworkResultIntent.UpdateArtwork -> {
                // UpdateArtwork, Init and ImageGrade run on Dispatchers.IO. The other launched
                // branches use the default dispatcher of launchInViewModel.
                launchInViewModel(Dispatchers.IO) {
                    ArtworkUpdateTask(
                        viewModel = this@ArtworkResultViewModel,
                        artworkId = it.artworkId,
                        resultId = it.resultId,
                    )()
                }
            }


            is ArtworkResultIntent.ArtworkSaveRequest -> {
                launchInViewModel {
                    ArtworkFreeStateRefresher(
                        artworkId = it.artworkId,
                        viewModel = this@ArtworkResultViewModel,
                        source = it.source,
                    )()
                }
            }

            is ArtworkResultIntent.ArtworkError -> {
                launchInViewModel {
                    ArtworkErrorHandler(
                        viewModel = this@ArtworkResultViewModel,
                        errorCode = it.errorCode
                    ).onError()
                }
            }

            ArtworkResultIntent.DeleteArtwork -> {
                launchInViewModel {
                    DeleteArtworkTask(viewModel = this@ArtworkResultViewModel)()
                }
            }

            is ArtworkResultIntent.Loading -> {
                stateStore.value.updateState {
                    copy(startAnim = it.loading)
                }
            }

            is ArtworkResultIntent.SetFlag -> {
                stateStore.value.updateState {
                    copy(controlSwitch = it.enabled)
                }
            }


            is ArtworkResultIntent.Init -> {
                launchInViewModel(Dispatchers.IO) {
                    val res = ArtworkResultInitTaskArgs(
                        viewModel = this@ArtworkResultViewModel,
                        artworkId = it.artworkId,
                        resultId = it.resultId
                    )
                    // The args object is built first and then passed whole to the task.
                    ArtworkResultInitTask(res)()
                }
            }


            is ArtworkResultIntent.AnimStarted -> {
                launchInViewModel {
                    ArtworkFirstAnimTaskArgs(
                        viewModel = this@ArtworkResultViewModel,
                        0L,
                    ).onFirstAnimIfNeeded()
                }
            }


            ArtworkResultIntent.GenerateResultShow -> {
                launchInViewModel {
                    ArtworkResultGenerateResultShowArgs(
                        viewModel = this@ArtworkResultViewModel
                    ).generateResultShow()
                }
            }

            is ArtworkResultIntent.ImageGrade -> {
                launchInViewModel(Dispatchers.IO) {
                    ImageGradeTask(
                        viewModel = this@ArtworkResultViewModel,
                        isLike = it.isLike
                    )()
                }
            }

            is ArtworkResultIntent.SelectImage -> {
                launchInViewModel {
                    ArtworkResultSelectImageFlowArgs(
                        viewModel = this@ArtworkResultViewModel,
                        index = it.index
                    )()
                }
            }

            is ArtworkResultIntent.TryAgain -> {
                launchInViewModel {
                    TryAgainTask(
                        viewModel = this@ArtworkResultViewModel,
                        specialPrompt = it.prompt
                    )()
                }
            }

            ArtworkResultIntent.UpdateGenerateProgress -> {
                launchInViewModel {
                    UpdateGenerateProgressTask(
                        viewModel = this@ArtworkResultViewModel
                    )()
                }
            }

            is ArtworkResultIntent.ChangePrompt -> {
                launchInViewModel {
                    ChangePromptTaskArgs(
                        viewModel = this@ArtworkResultViewModel,
                        specialPrompt = it.prompt
                    )()
                }
            }
        }


    }


    /**
     * An artworkId of 0 always blocks grading, whatever the image's canGrade flag allows.
     */
    fun canUserGrade(model: ArtworkImgModel): Boolean {
        val s = stateFlow.value
        return model.serviceImageInfo.canGrade && s.artworkId != 0L
    }

    /**
     * Every read returns the same lazily created action container.
     */
    val intentDispatcher get() = intentHandler.value

    val stateHolder get() = stateStore.value

    /**
     * Resolved once from ServiceLocator, on first access.
     */
    public val repositoryProvider by lazy {
        ServiceLocator.getInstance().provideRepository()
    }


}
