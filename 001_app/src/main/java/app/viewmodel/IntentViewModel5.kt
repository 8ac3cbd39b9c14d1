package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ChatBotUiEvent
import app.ui.model.ChatBotUiState
import app.ui.model.MagicUiAction
import kotlinx.coroutines.Dispatchers
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class IntentViewModel5 : BaseViewModel() {

    val stateStore = lazyStateContainer(ChatBotUiState())
    val stateHolder by lazy { stateStore.value.getState<ChatBotUiState>() }
    val eventBus = lazyEventContainer()
    val repositoryHolder by lazy { eventBus.value.getEvents<ChatBotUiEvent>() }
    /**
     * Exposes the event container so callers can send or observe chat events directly.
     */
    fun getStore() = eventBus.value

    val intentRouter = lazyActionContainer {  //意图入口（容器）
        when (it) {
            is MagicUiAction.MagicInitStatusUiIntent -> {
                // Unlike the other actions, this launch passes an explicit first argument along
                // with the job.
                launchInViewModel(
                    Dispatchers.IO,
                    MagicCreatingStatusJob(
                        this,
                        it.currId
                    )
                )
            }
            is MagicUiAction.MagicSuccessUiIntent -> {
                // Success and failure jobs both get the result id and currId, so they can match
                // the current item.
                launchInViewModel(
                    //具体干活的地方
                    block = MagicSuccessJob(
                        it.successId,
                        it.currId,
                        this
                    )
                )
            }
            is MagicUiAction.MagicFailedUiIntent -> {
                launchInViewModel(
                    //具体干活的地方
                    block = MagicErrorCoroutine(
                        it.failedId,
                        it.currId,
                        this
                    )
                )
            }
        }
    }

    /**
     * Resolved only on first access, not when the view model is created.
     */
    val serviceHolder by lazy { ServiceLocator.getInstance().getHolder() }
}
