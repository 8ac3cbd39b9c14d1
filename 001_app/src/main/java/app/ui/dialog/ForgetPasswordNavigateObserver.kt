package app.ui.dialog

import app.ui.model.ForgetPasswordNavigation
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class ForgetPasswordNavigateObserver(private val f: ForgetPasswordDialog) {
	operator fun invoke(it: ForgetPasswordNavigation) {
		when (it) {
			ForgetPasswordNavigation.ToMain -> {
				// requireContext throws if the dialog is no longer attached when this fires.
				MainActivity.ActivityLauncher.relaunchTop(f.requireContext(), null, 12)
			}
		}
	}
}
