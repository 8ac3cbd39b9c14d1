package app.flow2

import app.lifecycle2.launchInActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

/**
 * Marks the gift box as bought whenever the observed flag changes; the flag itself is ignored.
 */
fun MainActivity.MainActivityDialogHandler(): (Boolean) -> Unit = {
    launchInActivity { GiftBoxPurchaseCoroutine(this@MainActivityDialogHandler).invoke() }
}
