/*
 * Configurable alert fragment: callers set texts, icon, listeners, custom view and cancelability
 * on its public fields, and initViews copies them onto the layout. Blank button texts hide their
 * buttons, a null neutralListener hides the neutral icon, and a null iconResId hides the logo.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.BindingHostFragment
import app.databinding.CardBinding
import dialogs2.BaseDialogFragment
import app.lifecycle2.hide
import app.lifecycle2.show
import com.pelnoren.bkfire.club.R

class VipAlertDialog:BindingHostFragment<CardBinding>(R.layout.dialog_vip_alert){
	private val listener = VipAlertListener()
    var negativeListener: ((BaseDialogFragment, View) -> Unit)? = null
    var positiveListener: ((BaseDialogFragment, View) -> Unit)? = null
    var neutralListener: ((BaseDialogFragment, View) -> Unit)? = null
	var customView: View? = null
	var negativeText: CharSequence? = null
	var positiveText: CharSequence? =null
	var message:CharSequence? = null
	var iconResId:Int? = R.drawable.ic_dialog_limit
	/**
	 * The renamed setter avoids a JVM clash with the inherited setCancelable(Boolean), which
	 * initViews calls with this value.
	 */
	@set:JvmName("setCancelableOnShow")
	var cancelable = true
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		setCancelable(cancelable)
		binding.run {
			clickHandler = listener
			if (positiveText.isNullOrBlank()){
				btnPositive.hide()
			}else{
				btnPositive.text = positiveText
				btnPositive.show()
			}
			if (negativeText.isNullOrBlank()){
				btnNegative.hide()
			}else{
				btnNegative.text = negativeText
				btnNegative.show()
			}
			if (neutralListener == null){
				ivNeutral.hide()
			}else{
				ivNeutral.show()
			}
			// The close label copies the neutral icon's visibility, so this line must run after
			// that icon is shown or hidden.
			root.findViewById<View>(R.id.vip_alert_close_word).visibility = ivNeutral.visibility
			iconResId.let {
				if (it==null){
					ivLogo.hide()
				}else{
					ivLogo.show()
					ivLogo.setImageResource(it)
				}
			}
			footerView.text = message
			// A custom view replaces the default content area
			customView?.let {
				flContent.hide()
				flCustomContent.show()
				val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT)
				// Clearing first leaves only this custom view in the container.
				flCustomContent.removeAllViews()
				flCustomContent.addView(it, layoutParams)
			}?:run {
				flContent.show()
				flCustomContent.hide()
			}
		}
	}
	inner class VipAlertListener {
		val dialog: VipAlertDialog get() = this@VipAlertDialog
	}
}
