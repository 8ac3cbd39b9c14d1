/*
 * Holds the published-work state and upload events in lazily created containers and routes
 * SelectArtworkAction intents. Reset runs InitDataAction again. Clear launches loadMore with both
 * the loading and refresh flags off. A state-work intent records the selected position, applies
 * SetConfigReducer and then runs InitDataAction again.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import app.ui.model.PublishedWorkUiState
import app.ui.model.SelectArtworkAction
import app.ui.model.UploadUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class IntentHandlerViewModel : BaseViewModel() {

	val stateHolder = lazyStateContainer(PublishedWorkUiState.DEFAULT)

	/**
	 * state and events read through the holders, so the first access to either creates its
	 * underlying container.
	 */
	val state by lazy {
		stateHolder.value.state
	}

	val effects = lazyEventContainer<UploadUiEvent>()

	val events by lazy {
		effects.value.events
	}

	var selectedPosition: Int? = null

	var pendingRequests = 0

	val intentHandler by lazyActionContainer<SelectArtworkAction> { intent ->
		when {
			intent == SelectArtworkAction.ResetWorkAction -> InitDataAction(this).run()

			intent == SelectArtworkAction.ClearWorkAction -> launchInViewModel {
				loadMore(loading = false, refresh = false)
			}

			intent is SelectArtworkAction.SelectArtworkStateWork -> {
				val workState = intent.workState
				// Example: type -1 sets selectedPosition to null, and type 2 stores 2.
				val position = workState.type
				// a negative position means nothing is selected
				selectedPosition = if (position < 0) null else position
				stateHolder.value.updateState(SetConfigReducer(workState))
				InitDataAction(this).run()
			}

            else -> {}
		}
	}

}
