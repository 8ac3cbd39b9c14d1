package app.ui.fragment

/**
 * Forgets the subscribe dialog the account header opened, once that dialog has closed.
 */
class ClearTokenAction(private val fragment: ArtworkTabFragment) : () -> Unit {
    /**
     * Only sets the fragment's subscribe dialog to null.
     */
    override fun invoke() {
        fragment.subscribeDialog = null
    }
}
