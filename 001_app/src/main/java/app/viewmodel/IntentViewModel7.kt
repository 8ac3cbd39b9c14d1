package app.viewmodel

import com.pelnoren.bkfire.club.app.lifecycle2.launchInViewModel
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyActionContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyEventContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyStateContainer
import app.ui.model.HomeUiState
import app.ui.model.SignInUiAction
import com.pelnoren.bkfire.club.app.ui.model.SignInUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in screen view model. It exposes HomeUiState and SignInUiEvent through lazily created
 * containers.
 */
class IntentViewModel7: BaseViewModel<HomeUiState, SignInUiEvent>() {

    override val stateHolder = lazyStateContainer<HomeUiState, HomeUiState>(
        this,
        HomeUiState(),
    )
    /**
     * Lazy, so the flow is read from stateHolder only on first access.
     */
    override val stateFlow: Flow<HomeUiState> by  lazy { stateHolder.value.state }

    override val eventHolder = lazyEventContainer<SignInUiEvent>(this)
    override val eventFlow: Flow<SignInUiEvent> by  lazy { eventHolder.value.events }

    /**
     * Only ClickSignInUiIntent starts work. Every other action falls through and is ignored.
     */
    override val intentHandler = lazyActionContainer<SignInUiAction, Unit>(this) { intent ->
        when(intent) {
            is SignInUiAction.ClickSignInUiIntent -> {
                val email = intent.email
                // The email and password from the intent are passed to SignInCoroutine, which does
                // the sign-in.
                launchInViewModel(
                    currentState = null,
                    action = SignInCoroutine(
                        email = email,
                        viewModel = this,
                        pwd = intent.pwd,
                    ),
                )
            }else -> {

            }
        }
    }
}
