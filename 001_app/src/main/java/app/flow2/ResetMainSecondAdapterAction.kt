/*
 * Clears the main activity's secondCallbackChain by setting it to null whenever this is invoked.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class ResetMainSecondAdapterAction(
    private val activity: MainActivity,
): (() -> Unit) {
    override fun invoke() {
        activity.secondCallbackChain = null
    }
}
