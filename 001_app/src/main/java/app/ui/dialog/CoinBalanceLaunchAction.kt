/*
 * Runs SaveVideoCoroutine for a MagicVideoDialog through the dialog's launchInFragment helper.
 */
package app.ui.dialog

import app.lifecycle2.launchInFragment

internal class CoinBalanceLaunchAction(private val dialog: MagicVideoDialog):() -> Unit {
    override fun invoke() {
        dialog.launchInFragment { SaveVideoCoroutine(dialog)() }
    }
}
