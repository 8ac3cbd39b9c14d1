/*
 * State transformer that ignores the incoming state and returns a fresh ForgetPasswordUiState
 * whose SendCodeState carries false and stateValue.
 */
package app.viewmodel

import app.ui.model.ForgetPasswordUiState
import app.ui.model.SendCodeState

class SendCodeStateUpdater(private val stateValue: Int) : (ForgetPasswordUiState) -> ForgetPasswordUiState {
    override fun invoke(state: ForgetPasswordUiState): ForgetPasswordUiState {
        return ForgetPasswordUiState(SendCodeState(false, stateValue))
    }
}
