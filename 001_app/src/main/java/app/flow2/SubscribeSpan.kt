/*
 * Makes a clickable, underlined text span that opens a subscription dialog from the artwork result
 * screen, unless the dialog held in the activity's adLoader field is already showing.
 */
package app.flow2

import android.app.Dialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.dialog.SubscribeDialog
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import app.util.showDialogAllowingStateLoss

class SubscribeSpan(private val activity: ArtworkResultDetailsActivity) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val loadingDialog: DialogFragment? = activity.adLoader
        // A click while the held dialog is on screen does nothing, so repeated taps during that
        // time don't open another dialog.
        if (loadingDialog != null && loadingDialog.dialog != null) {
            val dialog: Dialog? = loadingDialog.dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
        }
        val subscribeDialog = SubscribeDialog.newInstance(209)
        // The dismiss callback sets adLoader back to null, so a dialog that has closed no longer
        // blocks the next click.
        subscribeDialog.onDismissCallback = ClearDialogAction(activity)
        activity.adLoader = subscribeDialog
        subscribeDialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "SubscribeDialog")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
