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
    private var negativeListener: ((BaseDialogFragment, View) -> Unit)? = null
    private var positiveListener: ((BaseDialogFragment, View) -> Unit)? = null
    private var neutralListener: ((BaseDialogFragment, View) -> Unit)? = null
	private var customView: View? = null
	private var negativeText: CharSequence? = null
	private var positiveText: CharSequence? =null
	private var message:CharSequence? = null
	/**
	 * This icon is the default; setting it to null hides the logo view.
	 */
	private var iconResId:Int? = R.drawable.ic_dialog_limit
	private var cancelable = true
	override fun initViews(view: View, savedInstanceState: Bundle?) {
		setCancelable(cancelable)
		getBinding().run {
			clickHandler = listener
			// Null or blank text hides the button instead of showing an empty one.
			if (positiveText.isNullOrBlank()){
				hide(btnPositive)
			}else{
				btnPositive.text = positiveText
				show(btnPositive)
			}
			if (negativeText.isNullOrBlank()){
				hide(btnNegative)
			}else{
				btnNegative.text = negativeText
				show(btnNegative)
			}
			// The neutral icon is shown only when a neutral callback is set.
			if (neutralListener == null){
				hide(ivNeutral)
			}else{
				show(ivNeutral)
			}
			iconResId.let {
				if (it==null){
					hide(ivLogo)
				}else{
					show(ivLogo)
					ivLogo.setImageResource(it)
				}
			}
			// A null message leaves the footer empty.
			footerView.text = message
			// A custom view replaces the default content area
			customView?.let {
				hide(flContent)
				show(flCustomContent)
				val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT)
				// Cleared first so a rebind never stacks copies; addView throws if the view still
				// has a parent.
				flCustomContent.removeAllViews()
				flCustomContent.addView(it, layoutParams)
			}?:run {
				show(flContent)
				hide(flCustomContent)
			}
		}
	}
	inner class VipAlertListener {
	}
}
