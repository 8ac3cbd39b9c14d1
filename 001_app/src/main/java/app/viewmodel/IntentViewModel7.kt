package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.HomeUiState
import app.ui.model.ScreenEvent
import app.ui.model.SignInUiAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in screen view model. It exposes HomeUiState and ScreenEvent through lazily created
 * containers.
 */
class IntentViewModel7: BaseViewModel() {

    val stateHolder = lazyStateContainer(
        HomeUiState(),
    )
    /**
     * Lazy, so the flow is read from stateHolder only on first access.
     */
    val stateFlow: Flow<HomeUiState> by  lazy { stateHolder.value.state }

    val eventHolder = lazyEventContainer<ScreenEvent>()
    val eventFlow: Flow<ScreenEvent> by  lazy { eventHolder.value.events }

    /**
     * Only ClickSignInUiIntent starts work. Every other action falls through and is ignored.
     */
    val intentHandler by lazyActionContainer<SignInUiAction> { intent ->
        when(intent) {
            is SignInUiAction.ClickSignInUiIntent -> {
                val email = intent.email
                // The email and password from the intent are passed to signIn (SignInCoroutine.kt),
                // which does the sign-in.
                launchInViewModel {
                    signIn(email, intent.pwd)
                }
            }else -> {

            }
        }
    }
}
