package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicDetailUiAction
import app.ui.model.MagicDetailsUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 *@description // AI作画 MagicDetailViewModel
 *
 */
class MagicDetailViewModel:BaseViewModel() {
    val stateStore = lazyStateContainer(MagicDetailsUiState())
    /**
     * Resolved on first access, which also creates the lazy state container.
     */
    private val stateFlow by lazy {
        stateStore.value.state
    }
    val effectStore = lazyEventContainer()
    private val effectFlow by lazy {
        effectStore.value.events
    }
    /**
     * Each action starts its own coroutine and returns at once, so repeated actions can run at the
     * same time in no fixed order.
     */
    private val intentHandler = lazyActionContainer { intent: MagicDetailUiAction ->
        when (intent) {
            is MagicDetailUiAction.InitMagicDetailsInfoUiIntent -> {
                //初始化AI作画详情页的参数
                val params = intent.params
                // Only init and grading pass Dispatchers.IO; the other actions call
                // launchInViewModel without a dispatcher.
                launchInViewModel(Dispatchers.IO){
                    InitDetailsInfoCoroutine(params)
                }
            }
            MagicDetailUiAction.GenerateAnimStartedUiIntent -> launchInViewModel {
                GenerateAnimStartedEffect()
            }

            is MagicDetailUiAction.UpdateGenerateProgressUiIntent -> {
                // Copied to a local so the coroutine captures the value rather than the whole
                // action.
                val progress = intent.progress
                launchInViewModel {
                    MagicProgressUpdate(progress)
                }
            }

            MagicDetailUiAction.GenerateResultShowUiIntent -> launchInViewModel {
                GenerateResultJob()
            }

            is MagicDetailUiAction.SelectedImgUiIntent -> {
                val position = intent.position
                launchInViewModel {
                    SelectedImageCoroutine(position)
                }
            }

            is MagicDetailUiAction.UpdateMagicDetailsInfoUiIntent -> {
                val id = intent.id
                launchInViewModel {
                    MagicDetailsUpdateCoroutine(id)
                }
            }


            is MagicDetailUiAction.MagicResultFailedUiIntent -> {
                val id = intent.id
                launchInViewModel {
                    MagicResultErrorTask(id)
                }
            }

            is MagicDetailUiAction.MagicResultSuccessUiIntent -> launchInViewModel {
                MagicResultSuccessCoroutine()
            }

            MagicDetailUiAction.DeleteUiIntent -> {
                //删除这卡图片
                launchInViewModel {
                    MagicDeleteCoroutine()
                }
            }

            MagicDetailUiAction.TryAgainUiIntent -> launchInViewModel {
                TryAgainCoroutine()
            }

            is MagicDetailUiAction.ImageGradeAction -> {
                val like = intent.like
                launchInViewModel(Dispatchers.IO){
                    ImageGradeAction(like)
                }
            }
            is MagicDetailUiAction.ChangePromptIntent -> {
                val prompt = intent.prompt
                launchInViewModel {
                    ChangePromptCoroutine(prompt)
                }
            }
        }
    }
    private val magicRepository by lazy { ServiceLocator.getInstance().provideMagicRepository() }
    /**
     * Reading value creates the action handler on the first call.
     */
    fun getIntents(): ActionHandler<MagicDetailUiAction> = intentHandler.value

    fun getStateFlow(): StateFlow<MagicDetailsUiState> = stateFlow

    /**
     * Unlike the action handlers, this suspends the caller on Dispatchers.IO until
     * UpdateMagicInfoCoroutine returns.
     */
    suspend fun saveMagicProgress(magicId: Long,isRefresh:Boolean) {
        withContext(Dispatchers.IO) {
            UpdateMagicInfoCoroutine(magicId,isRefresh)
        }
    }

}
