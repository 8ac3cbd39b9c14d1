/*
 * Finishes the host activity reached through the owner's click handler, doing nothing when
 * detached.
 */
package app.ui.fragment

internal class ActivityFinishAction(private val owner:BranchShopFragment) : () -> Unit {
    override fun invoke() {
        val activity = owner.clickHandler.fragment.activity
        activity?.finish()
    }
}
