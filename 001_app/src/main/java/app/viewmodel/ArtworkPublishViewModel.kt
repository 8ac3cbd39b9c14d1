/*
 * Holds the publish screen's state and event containers and turns PublishUiAction intents into
 * work. InitPublishInfo is handled at once, writing the given publish info and a title formatted
 * from the current user's nickname into state. ResetPublishAction launches a coroutine in the view
 * model scope. Other actions fall into an empty branch.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.UserSession
import app.ui.model.ArtworkPublishUiState
import app.ui.model.HomeEvent
import app.ui.model.PublishUiAction
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ArtworkPublishViewModel : BaseViewModel() {

	private val stateHolder = lazyStateContainer(ArtworkPublishUiState.DEFAULT)
	/**
	 * Reading this lazy forces the state container too, so neither exists until the screen first
	 * asks for the state stream.
	 */
	internal val scope = lazy {
		stateHolder.value.state
	}
	internal val eventHolder = lazyEventContainer<HomeEvent>()
	/**
	 * Same lazy pattern for the event stream: the event container is built on first access here or
	 * through eventHolder.
	 */
	internal val dispatcher = lazy {
		eventHolder.value.events
	}
	val intentHandler = lazyActionContainer<PublishUiAction> {
		when (it) {
			is PublishUiAction.InitPublishInfo -> {
				val publishInfo = it.publishInfo
				val me = UserSession.getUserInfo()
				// With no user info, an empty nickname is passed as the format argument.
				val title = getString(R.string.default_artwork_name,me?.nickname.orEmpty())
				stateHolder.value.updateState(PublishInfoUpdate(publishInfo, title))
			}
			PublishUiAction.ResetPublishAction -> {
				launchInViewModel {
					PublishRoutine(this@ArtworkPublishViewModel)
				}
			}
			else -> {}
		}
	}



}
