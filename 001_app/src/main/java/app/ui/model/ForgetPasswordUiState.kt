/*
 * Forgot-password screen state. It holds only the code-sending state and has no default.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ForgetPasswordUiState(val sendCodeState: SendCodeState) : IUiState
