package app.ui.fragment

class ResetAction(private val owner: ArtRoomFragment) {
    operator fun invoke() {
        // Clears the long-press dialog callback until it is set again.
        owner.longPressDialogCallback = null
    }
}
