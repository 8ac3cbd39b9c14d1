package app.ui.fragment

class ArtRatioObserver(
    private val fragment: ArtRoomFragment
) {
    suspend operator fun invoke(data: List<Any>) {
        // Passes a fresh mutable copy, replacing the adapter's whole data set.
        fragment.mArtRatioAdapter.setNewInstance(data.toMutableList())
    }
}
