/*
 * Clears the owner's subscribeDialog whenever it is invoked.
 */
package app.ui.dialog

class ResetPendingCallback(
    private val owner: DownloadArtworkDialog
) : Function0<Unit> {
    override fun invoke() {
        owner.subscribeDialog = null
    }
}
