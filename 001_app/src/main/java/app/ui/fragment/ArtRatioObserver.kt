/*
 * Replaces the art room fragment's ratio adapter items with each received image ratio list.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ImageRatio

class ArtRatioObserver(
    private val fragment: ArtRoomFragment
) {
    suspend operator fun invoke(data: List<ImageRatio>) {
        fragment.mArtRatioAdapter.setNewInstance(data.toMutableList())
    }
}
