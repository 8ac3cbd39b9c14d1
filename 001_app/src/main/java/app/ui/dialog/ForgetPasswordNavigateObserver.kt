/*
 * Suspending handler that relaunches MainActivity on top after a successful password submit;
 * requireContext throws if the ChatFragment is detached.
 */
package app.ui.dialog

import app.ui.model.ForgetPasswordUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class ForgetPasswordNavigateObserver(private val f: ChatFragment) : suspend (ForgetPasswordUiEvent) -> Unit {
	override suspend fun invoke(it: ForgetPasswordUiEvent) {
		when (it) {
			ForgetPasswordUiEvent.SubmitSuccessUiEvent -> {
				MainActivity.ActivityLauncher.relaunchTop(f.requireContext(), null)
			}
		}
	}
}
