package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import app.ui.model.PublishedWorkUiState
import app.ui.model.SelectArtworkAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

internal class IntentHandlerViewModel : BaseViewModel() {

	private val stateHolder = lazyStateContainer(PublishedWorkUiState.DEFAULT)

	/**
	 * The lazy delegates read the containers only on first use.
	 */
	private val _state by lazy {
		stateHolder.value.state
	}

	private val effects = lazyEventContainer()

	private val _events by lazy {
		effects.value.events
	}

	private var selectedPosition: Int? = null

	private var pendingRequests = 0

	/**
	 * Intents not listed below are ignored.
	 */
	private val intentHandler = lazyActionContainer { intent ->
		when {
			intent == SelectArtworkAction.ResetWorkAction -> launchInViewModel(InitDataAction(this))

			intent == SelectArtworkAction.ClearWorkAction -> launchInViewModel(LoadMoreCoroutine(
				forceInit = false, viewModel = this, isPublishedWork = false
			))

			intent is SelectArtworkAction.SelectWorkStateAction -> {
				val workState = intent.workState
				val position = workState.position
				// a negative position means nothing is selected
				selectedPosition = if (position < 0) null else position
				// The new state is applied before the reload starts, so the reload runs against
				// the updated selection.
				stateHolder.value.updateState(SelectWorkStateLambda(workState))
				launchInViewModel(InitDataAction(this))
			}

            else -> {}
		}
	}

}
