/*
 * Backs the AI drawing detail screen by turning each MagicDetailUiAction into a coroutine launched
 * in the ViewModel scope. Most branches hand work to a helper object built with this ViewModel, so
 * the helpers can reach the state store, the event store and the record DAO exposed here. The UI
 * observes stateFlow and effectFlow, and sends actions through intents. The state container, event
 * container, action handler and DAO are all reached through `.value`, and only init, image grading
 * and saveMagicProgress move their work onto Dispatchers.IO.
 */
package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicDetailUiAction
import app.ui.model.MagicDetailsUiState
import app.ui.model.MagicUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 *@description // AI作画 MagicDetailViewModel
 *
 */
class MagicDetailViewModel:BaseViewModel() {
    /**
     * The screen starts from the default MagicDetailsUiState() until an action's helper writes new
     * state through this store.
     */
    val stateStore = lazyStateContainer(MagicDetailsUiState())
    /**
     * The first read of stateFlow reads stateStore.value, so the state container is reached
     * through the UI's collector before any action has run.
     */
    val stateFlow: StateFlow<MagicDetailsUiState> by lazy {
        stateStore.value.state
    }
    val effectStore = lazyEventContainer<MagicUiEvent>()
    val effectFlow by lazy {
        effectStore.value.events
    }
    /**
     * Each branch copies the fields it needs out of the intent before launching, so the coroutine
     * captures plain values rather than the intent itself.
     */
    private val intentHandler = lazyActionContainer<MagicDetailUiAction> { intent ->
        when (intent) {
            is MagicDetailUiAction.InitMagicDetailsInfoUiIntent -> {
                //初始化AI作画详情页的参数
                val params = intent.params
                // Init runs on Dispatchers.IO, while most other branches use launchInViewModel
                // with no dispatcher argument.
                launchInViewModel(Dispatchers.IO){
                    // The helper is built and then invoked with `()`, so it runs at once inside
                    // this coroutine.
                    InitDetailsInfoCoroutine(this@MagicDetailViewModel, params)()
                }
            }
            MagicDetailUiAction.GenerateAnimStartedUiIntent -> launchInViewModel {
                generateAnimStarted()
            }

            is MagicDetailUiAction.UpdateGenerateProgressUiIntent -> {
                val progress = intent.progress
                launchInViewModel {
                    // Every progress intent launches a separate coroutine, so several updates can
                    // be in flight at the same time.
                    MagicProgressUpdate(this@MagicDetailViewModel, progress).update()
                }
            }

            MagicDetailUiAction.GenerateResultShowUiIntent -> launchInViewModel {
                GenerateResultJob(this@MagicDetailViewModel)()
            }

            is MagicDetailUiAction.SelectedImgUiIntent -> {
                val position = intent.position
                launchInViewModel {
                    SelectedImageCoroutine(this@MagicDetailViewModel, position).run()
                }
            }

            is MagicDetailUiAction.UpdateMagicDetailsInfoUiIntent -> {
                val id = intent.id
                launchInViewModel {
                    MagicDetailsUpdateCoroutine(this@MagicDetailViewModel, id).run()
                }
            }


            is MagicDetailUiAction.MagicResultFailedUiIntent -> {
                val id = intent.id
                launchInViewModel {
                    MagicResultErrorTask(this@MagicDetailViewModel, id).run()
                }
            }

            is MagicDetailUiAction.MagicResultSuccessUiIntent -> launchInViewModel {
                magicResultSuccess()
            }

            MagicDetailUiAction.DeleteUiIntent -> {
                //删除这卡图片
                launchInViewModel {
                    // The deletion helper gets only the ViewModel and takes whatever it needs to
                    // delete from the ViewModel itself.
                    MagicDeleteCoroutine(this@MagicDetailViewModel)()
                }
            }

            MagicDetailUiAction.TryAgainUiIntent -> launchInViewModel {
                tryAgain()
            }

            is MagicDetailUiAction.ImageGradeAction -> {
                val like = intent.like
                // Grading, like init, runs on Dispatchers.IO and gets the intent's like value.
                launchInViewModel(Dispatchers.IO){
                    ImageGradeAction(this@MagicDetailViewModel, like).run()
                }
            }
            is MagicDetailUiAction.ChangePrompt -> {
                val prompt = intent.prompt
                launchInViewModel {
                    changePrompt(prompt)
                }
            }
        }
    }
    /**
     * The DAO is looked up from the ServiceLocator singleton, and only when `.value` is first
     * read.
     */
    val magicRepository = lazy { ServiceLocator.getInstance().magicRecordDao() }
    /**
     * This getter reads intentHandler.value on every access, so the first caller is the one that
     * reaches the handler.
     */
    val intents: ActionHandler<MagicDetailUiAction> get() = intentHandler.value

    /**
     * Unlike the action branches, which launch a coroutine and return at once, this suspends the
     * caller until UpdateMagicInfoCoroutine has finished on IO, with isRefresh passed through
     * unchanged.
     */
    suspend fun saveMagicProgress(magicId: Long,isRefresh:Boolean) {
        withContext(Dispatchers.IO) {
            UpdateMagicInfoCoroutine(this@MagicDetailViewModel, magicId, isRefresh)()
        }
    }

}
