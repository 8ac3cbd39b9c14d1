/*
 * Clears the main activity's firstCallbackChain by setting it to null whenever this is invoked.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

internal class ResetMainRecordAdapterAction(
    private val activity: MainActivity
): (() -> Unit) {

    override fun invoke() {
        activity.firstCallbackChain = null
    }
}
