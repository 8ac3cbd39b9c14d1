/*
 * Suspending handler that binds each ForgetPasswordUiState to the ChatFragment's layout as its
 * view model.
 */
package app.ui.dialog

import app.ui.model.ForgetPasswordUiState

class ForgetPasswordResultObserver(private val f: ChatFragment) : suspend (ForgetPasswordUiState) -> Unit {
	override suspend fun invoke(it: ForgetPasswordUiState) {
		f.binding.setViewModel(it)
	}
}
