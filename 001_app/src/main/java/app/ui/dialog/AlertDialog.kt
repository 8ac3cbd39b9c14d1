/*
 * Shows a themed alert built from properties set before its views are created. initViews reads
 * each property once and maps it onto the binding: blank text hides a button, a null neutralAction
 * hides the neutral icon and its label, a null logoResId hides the logo, and a non-null customView
 * takes the place of the default content. The bound layout reaches this dialog through
 * ButtonClickHandler.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import app.binding2.BindingHostFragment
import app.databinding.ActionSheetBinding
import app.lifecycle2.hideView
import app.lifecycle2.setLightStatusBar
import app.lifecycle2.showView
import com.pelnoren.bkfire.club.R
import dialogs2.BaseDialogFragment

class AlertDialog : BindingHostFragment<ActionSheetBinding>(R.layout.dialog_alert) {
    var neutralAction: ((BaseDialogFragment, View) -> Unit)? = null
    var positiveAction: ((BaseDialogFragment, View) -> Unit)? = null
    var positiveText: CharSequence? = null
    var customView: View? = null
    var negativeText: CharSequence? = null
    var negativeAction: ((BaseDialogFragment, View) -> Unit)? = null
    var messageText: CharSequence? = null
    var logoResId: Int? = R.drawable.ic_dialog_limit
    /**
     * The renamed JVM setter avoids a clash with the inherited setCancelable(Boolean) that backs
     * isCancelable.
     */
    @set:JvmName("setCancelableOnShow")
    var cancelable = true
    private val clickHandler = ButtonClickHandler()

    @StyleRes
    override fun getThemeResId() = R.style.AppDialogTheme

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setLightStatusBar(true)
        // The flag is applied only at this point, so it must be set before the views are
        // initialized.
        isCancelable = cancelable
        binding.run {
            setPresenter(clickHandler)
            // isNullOrBlank also hides the button for whitespace-only text such as "  ".
            if (positiveText.isNullOrBlank()) {
                btnPositive.hideView()
            } else {
                btnPositive.text = positiveText
                btnPositive.showView()
            }
            if (negativeText.isNullOrBlank()) {
                btnNegative.hideView()
            } else {
                btnNegative.text = negativeText
                btnNegative.showView()
            }
            if (neutralAction == null) {
                ivNeutral.hideView()
            } else {
                ivNeutral.showView()
            }
            // The close label copies the neutral icon's visibility, so both appear or vanish
            // together.
            root.findViewById<View>(R.id.alert_close_word).visibility = ivNeutral.visibility
            if (logoResId == null) {
                ivLogo.hideView()
            } else {
                ivLogo.showView()
                ivLogo.setImageResource(logoResId!!)
            }
            // Inside binding.run, messageText names the binding's view, so the qualifier picks the
            // dialog's text property.
            messageText.text = this@AlertDialog.messageText
            when {
                customView != null -> {
                    flContent.hideView()
                    flCustomContent.showView()
                    // The custom view fills the container both ways.
                    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    // Clearing first detaches customView if it is already here, since adding a
                    // view that still has a parent throws.
                    flCustomContent.removeAllViews()
                    flCustomContent.addView(customView, layoutParams)
                }
                else -> {
                    flContent.showView()
                    flCustomContent.hideView()
                }
            }
        }
    }

    inner class ButtonClickHandler {
        val dialog: AlertDialog get() = this@AlertDialog
    }
}
