/*
 * Holds the retouch screen's placeholder UI state and its generate-event stream. It turns a create
 * action into a coroutine that runs the retouch creation with this view model. The state, event
 * and action containers and the record DAO are all created lazily.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicRetouchAction
import app.ui.model.PlaceholderUiState
import app.ui.model.GenerateEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class MagicRetouchViewModel: BaseViewModel() {

    private val stateHolder = lazyStateContainer(PlaceholderUiState())
    private val stateStore by lazy { stateHolder.value.state }

    val effectStore = lazyEventContainer<GenerateEvent>()
    val events by lazy { effectStore.value.events }

    val lazyAnalytics = lazy {
        ServiceLocator.get().magicRecordDao()
    }

    /**
     * Only CreateAction is handled, and any other action is ignored. Each create runs in a new
     * coroutine in the view model's scope.
     */
    val intentHandler = lazyActionContainer<MagicRetouchAction> { intent ->
        if (intent is MagicRetouchAction.CreateAction) {
            launchInViewModel {
                MagicRetouchCreateCoroutine(
                    intent.prompt, intent.params, this@MagicRetouchViewModel
                )()
            }
        }
    }
    /**
     * Records a retouch creation failure, with the prompt sent as the reason.
     */
    fun logCreateFailure(prompt: String) {
        AnalyticsHelper.trackEvent("magic_creatfail", mapOf("reason" to prompt, "magictype" to "retouch"))
    }

}
