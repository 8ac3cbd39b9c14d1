package app.viewmodel

import com.pelnoren.bkfire.club.app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import com.pelnoren.bkfire.club.app.lifecycle2.launchInViewModel
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyActionContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyEventContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicRetouchAction
import app.ui.model.PlaceholderUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class MagicRetouchViewModel: BaseViewModel() {

    /**
     * The containers are lazy, so nothing is built until first access.
     */
    private val stateHolder = lazyStateContainer(this, PlaceholderUiState())
    private val stateStore by lazy { stateHolder.value.getState() }

    private val eventHolder = lazyEventContainer(this)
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
    private val intentHandler = lazyActionContainer<MagicRetouchAction>(this) { intent ->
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
