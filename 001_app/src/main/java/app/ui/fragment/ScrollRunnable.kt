package app.ui.fragment

/**
 * Scrolls one of the art room's pickers so that [position] comes to its centre. [list] picks the
 * picker: 0 the image styles, 1 the ratios, 2 the characters.
 */
class ScrollRunnable(
    private val position: Int,
    private val list: Int,
    private val fragment: ArtRoomFragment,
) : Runnable {
    override fun run() {
        val recyclerView = when (list) {
            0 -> fragment.binding.listThree
            1 -> fragment.binding.listTwo
            else -> fragment.binding.listOne
        }
        recyclerView.smoothScrollToPosition(position)
    }
}
