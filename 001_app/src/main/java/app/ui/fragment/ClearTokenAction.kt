package app.ui.fragment

/**
 * 清除 token
 */
private class ClearTokenAction(private val fragment: ArtworkTabFragment) : () -> Unit {
    /**
     * Only sets the fragment's token to null.
     */
    override fun invoke() {
        fragment.token = null
    }
}
