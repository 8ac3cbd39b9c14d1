/*
 * Writes each integer it receives into the style dialog binding's selected index.
 */
package app.ui.dialog

class StyleSelectionObserver(
    private val dialog: StyleFilterDialog
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        dialog.binding.setSelectedIndex(value)
    }
}
