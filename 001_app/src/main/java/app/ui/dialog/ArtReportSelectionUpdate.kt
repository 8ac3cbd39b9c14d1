package app.ui.dialog

/**
 * Moves the selection of the report reason list and refreshes both affected rows.
 */
class ArtReportSelectionUpdate(
    private val owner: ArtReportDialog
) : suspend (Int) -> Unit {
    override suspend operator fun invoke(position: Int) {
        val adapter = owner.mReasonAdapter
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        // Both the new and old rows are refreshed with the "select" payload. Each is skipped when
        // outside the data, such as -1.
        if (position in 0 until adapter.data.size) {
            adapter.notifyItemChanged(position, "select")
        }
        if (previous in 0 until adapter.data.size) {
            adapter.notifyItemChanged(previous, "select")
        }
    }
}
