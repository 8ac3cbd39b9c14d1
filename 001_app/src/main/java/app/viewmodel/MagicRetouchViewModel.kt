package app.viewmodel

import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicRetouchAction
import app.ui.model.PlaceholderUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class MagicRetouchViewModel: BaseViewModel() {

    /**
     * The containers are lazy, so nothing is built until first access.
     */
    private val stateHolder = lazyStateContainer(PlaceholderUiState())
    private val stateStore by lazy { stateHolder.value.state }

    private val eventHolder = lazyEventContainer()
    private val events by lazy { eventHolder.value.repository() }

    /**
     * Database lookup is deferred until first use.
     */
    private val lazyAnalytics = lazy {
        ServiceLocator.Companion.get().getDatabase()
    }

    /**
     * Only Create actions start work; every other action is ignored.
     */
    private val intentHandler = lazyActionContainer<MagicRetouchAction> { intent ->
        if (intent is MagicRetouchAction.Create) {
            launchInViewModel(
                block = MagicRetouchCreateCoroutine(
                    intent.prompt, intent.params, this, null
                )
            )
        }
    }
    /**
     * The prompt itself is sent as the failure reason, tagged with the retouch type.
     */
    fun logCreateFailure(prompt: String) {
        AnalyticsHelper.trackEvent("magic_creatfail", mapOf("reason" to prompt, "magictype" to "retouch"))
    }

}
