package app.ui.fragment

class ResetAction(private val owner: ArtRoomFragment) : () -> Unit {
    override fun invoke() {
        // Forgets the subscribe dialog once it is gone, so the next VIP ratio tap shows a new one.
        owner.subscribeDialog = null
    }
}
