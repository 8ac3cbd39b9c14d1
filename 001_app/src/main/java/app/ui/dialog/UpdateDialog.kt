package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.VersionBinding
import app.imageutils.BundleUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Version

class UpdateDialog : BindingHostFragment<VersionBinding>(R.layout.dialog_update) {
	private var version:Version?=null
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// With no arguments, version stays null and the layout is bound with null.
		arguments?.let {
			version = BundleUtils.getParcelableCompat(it, PARAMS_VERSION, Version::class.java)
		}
	}
	override fun getThemeResId(): Int {
		return R.style.AppDialogTheme
	}
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		// Back presses and outside touches do not dismiss this dialog.
		setCancelable(false)
		getBinding().run {
			// The qualified this targets the fragment's field, because the bare name inside run
			// resolves to the binding property.
			this.version = this@UpdateDialog.version
			updateHandler = UpdateDismissListener()
		}
	}
	inner class UpdateDismissListener {
	}
	companion object {
		private const val PARAMS_VERSION = "version"
	}
}
