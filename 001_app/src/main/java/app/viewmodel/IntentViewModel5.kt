/*
 * Holds a chat-bot screen's state, a stream of service events and an entry point for actions, each
 * created lazily on first use. Each action sent to intentRouter starts a coroutine in the view
 * model. The success and failure jobs receive this view model so they can reach its containers.
 * The record DAO is fetched from the service locator only when first read.
 */
package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ServiceUiEvent
import app.ui.model.ChatBotUiState
import app.ui.model.MagicUiAction
import kotlinx.coroutines.Dispatchers
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class IntentViewModel5 : BaseViewModel() {

    val stateStore = lazyStateContainer(ChatBotUiState())
    /**
     * Reading this creates stateStore if it does not exist yet, because it goes through
     * stateStore.value.
     */
    val stateHolder by lazy { stateStore.value.state }
    val eventBus = lazyEventContainer<ServiceUiEvent>()
    /**
     * Follows the same pattern as stateHolder: it exposes the event flow of the event container
     * and creates the container on first read.
     */
    val repositoryHolder by lazy { eventBus.value.events }
    /**
     * Exposes the event container so callers can send or observe the service events directly.
     */
    fun getStore() = eventBus.value

    /**
     * The three action types each map to their own job, and every job gets the action's currId.
     */
    val intentRouter = lazyActionContainer<MagicUiAction> {  //意图入口（容器）
        when (it) {
            is MagicUiAction.MagicInitStatusUiIntent -> {
                // Unlike the other actions, this one runs on Dispatchers.IO, as it reads the database.
                launchInViewModel(Dispatchers.IO) {
                    magicCreatingStatusJob(it.currId)
                }
            }
            is MagicUiAction.MagicSuccessUiIntent -> {
                launchInViewModel {
                    //具体干活的地方
                    MagicSuccessJob(
                        it.successId,
                        it.currId,
                        this@IntentViewModel5
                    ).run()
                }
            }
            is MagicUiAction.MagicFailedUiIntent -> {
                launchInViewModel {
                    //具体干活的地方
                    MagicErrorCoroutine(
                        it.failedId,
                        it.currId,
                        this@IntentViewModel5
                    ).magicError()
                }
            }
        }
    }

    /**
     * Kept as a plain Lazy rather than a delegate, so callers read serviceHolder.value, and the
     * locator is only asked on that first read.
     */
    val serviceHolder = lazy { ServiceLocator.getInstance().magicRecordDao() }
}
