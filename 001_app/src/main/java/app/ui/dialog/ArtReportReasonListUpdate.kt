package app.ui.dialog

/**
 * Pushes a new reason list into the report dialog's adapter.
 */
class ArtReportReasonListUpdate(
    private val owner: ArtReportDialog
) : suspend (List<String>) -> Unit {
    override suspend operator fun invoke(value: List<String>) {
        // toMutableList hands the adapter a new list, so later changes inside the adapter never
        // touch the caller's list.
        owner.mReasonAdapter.setDiffNewData(value.toMutableList())
    }
}
