/*
 * Pushes each CheckInUiState into the CheckInDialog binding's reward info.
 */
package app.ui.dialog

import app.ui.model.CheckInUiState

class CheckInCoinsObserver(private val f: CheckInDialog) {
	operator fun invoke(it:CheckInUiState){
		f.binding.setRewardInfo(it)
	}
}
