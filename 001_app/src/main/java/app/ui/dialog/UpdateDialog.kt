/*
 * Non-cancelable dialog fragment, styled by AppDialogTheme, that reads a Version parcelable from
 * its arguments in onAttach. initViews binds that version to the layout, together with an update
 * handler that exposes this dialog.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import app.binding2.BindingHostFragment
import app.databinding.VersionBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Version

class UpdateDialog : BindingHostFragment<VersionBinding>(R.layout.dialog_update) {
	private var version:Version?=null
	override fun onAttach(context: Context) {
		super.onAttach(context)
		arguments?.let {
			// BundleCompat reads the parcelable by class across API levels; a missing key leaves
			// version null, and the null is bound unchanged.
			version = BundleCompat.getParcelable(it, PARAMS_VERSION, Version::class.java)
		}
	}
	override fun getThemeResId(): Int {
		return R.style.AppDialogTheme
	}
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		setCancelable(false)
		binding.run {
			setVersion(this@UpdateDialog.version)
			setUpdateHandler(UpdateDismissListener())
		}
	}
	/** The layout's click handler: the update button opens the version's url, the close icon dismisses. */
	inner class UpdateDismissListener {
		val dialog: UpdateDialog get() = this@UpdateDialog
	}
	companion object {
		private const val PARAMS_VERSION = "version"
	}
}
