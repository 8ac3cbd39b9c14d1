package app.ui.dialog

class StyleOptionsUpdater(
    private val dialog: StyleFilterDialog
) : suspend (List<FilterOptionItem>) -> Unit {
    override suspend fun invoke(value: List<FilterOptionItem>) {
        // toMutableList always makes a new list, so the caller's list is not shared with the
        // adapter.
        dialog.mStyleAdapter.setDiffNewData(value.toMutableList())
    }
}
