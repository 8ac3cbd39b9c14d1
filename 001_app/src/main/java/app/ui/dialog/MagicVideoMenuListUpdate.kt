package app.ui.dialog

/**
 * Replaces the menu items shown by the magic video dialog.
 */
class MagicVideoMenuListUpdate(
    private val owner: MagicVideoDialog
) : suspend (List<Any>) -> Unit {
    override suspend operator fun invoke(value: List<Any>) {
        // The adapter receives a fresh mutable copy, so the incoming list is left untouched.
        owner.mMenuAdapter.setNewInstance(value.toMutableList())
    }
}
