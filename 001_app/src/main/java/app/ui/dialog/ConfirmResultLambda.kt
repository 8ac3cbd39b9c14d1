/*
 * Ignores the Boolean and always posts RuleViewModel.Confirm to the owner's event channel.
 */
package app.ui.dialog

import app.ui.model.RuleViewModel

class ConfirmResultLambda(private val owner: ConfirmDialog) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        owner.getViewModel().events.channel.post(RuleViewModel.Confirm)
    }
}
