package app.ui.dialog

import app.model.VideoShareMenuModel

/**
 * Replaces the menu items shown by the magic video dialog.
 */
class MagicVideoMenuListUpdate(
    private val owner: MagicVideoDialog
) : suspend (List<VideoShareMenuModel>) -> Unit {
    override suspend operator fun invoke(value: List<VideoShareMenuModel>) {
        // The adapter receives a fresh mutable copy, so the incoming list is left untouched.
        owner.mMenuAdapter.setNewInstance(value.toMutableList())
    }
}
