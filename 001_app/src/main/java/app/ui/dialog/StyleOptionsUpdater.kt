/*
 * Passes each style filter list to the style adapter as a new mutable list for diffing.
 */
package app.ui.dialog

import app.model.WorkStyleFilterVO

class StyleOptionsUpdater(
    private val dialog: StyleFilterDialog
) : suspend (List<WorkStyleFilterVO>) -> Unit {
    override suspend fun invoke(value: List<WorkStyleFilterVO>) {
        dialog.mStyleAdapter.setDiffNewData(value.toMutableList())
    }
}
