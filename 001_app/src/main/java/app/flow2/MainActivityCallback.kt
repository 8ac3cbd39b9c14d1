/*
 * When invoked with a DialogChain, asks the activity to show its recommend product dialog with
 * that chain and null.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.dialog.DialogChain

class MainActivityCallback(val activity: MainActivity) : (DialogChain) -> Unit {
    override fun invoke(chain: DialogChain) {
        activity.showRecommendProductDialog(chain, null)
    }
}
