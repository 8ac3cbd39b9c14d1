/*
 * Suspending collector that copies each emitted Boolean onto the art room's refresh indicator.
 */
package app.ui.fragment

class ArtRoomRefreshCollector(
    private val owner: ArtRoomFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        (owner.binding).refreshLayout.isRefreshing = value
    }
}
