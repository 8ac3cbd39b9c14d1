/*
 * Owns the publish screen's state container, a result event stream and an action container that
 * turns each PublishAction into work. Initialising the publish info and publishing both run as
 * coroutines on the IO dispatcher. Selecting a publish mode updates state right away through
 * SetFilterStateUpdater. The state and event flows are exposed through lazies, so each container
 * is created the first time it is read.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.MagicWorkPublishUiState
import app.ui.model.PublishAction
import app.ui.model.ResultUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class MagicWorkPublishViewModel : BaseViewModel() {

    val intents =
        lazyStateContainer(MagicWorkPublishUiState.EMPTY)

    val states = lazy { intents.value.state }

    val stateHolder = lazyEventContainer<ResultUiEvent>()

    val stateProvider = lazy { stateHolder.value.events }

    val intentHandler = lazyActionContainer<PublishAction> { action ->

            when (action) {

                is PublishAction.InitPublishInfo -> {

                    launchInViewModel(context = Dispatchers.IO) {
                        // run receives the launched coroutine's own scope.
                        PublishInfoInitializer(
                            this@MagicWorkPublishViewModel,
                            action.publishInfo,
                            action.compareImageSize,
                            action.context
                        ).run(this)
                    }
                }

                is PublishAction.SelectedPublishModel -> {

                    // Runs directly on the caller's thread, with no coroutine launched.
                    intents.value.updateState(SetFilterStateUpdater(action.mode))
                }

                PublishAction.PublishReset -> {

                    // PublishReset starts publishMagicWork; it does not clear state.
                    launchInViewModel(context = Dispatchers.IO) {
                        publishMagicWork()
                    }
                }
            }
    }

    val stateFlow get() = states.value
}
