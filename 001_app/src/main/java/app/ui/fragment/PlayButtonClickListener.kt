/*
 * Toggles playback for one feature item: while the player view plays, autoplay is turned off and
 * everything stops; otherwise everything stops, autoplay turns on, this item's view plays, and its
 * position becomes the current index and room state.
 */
package app.ui.fragment

import android.view.View
import app.databinding.FeatureItemBinding

class PlayButtonClickListener(
    private val playerBinding: FeatureItemBinding,
    private val owner: MagicRoomFragment,
    private val itemBinding: FeatureItemBinding,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (playerBinding.pagView.isPlaying) {
            owner.autoPlay = false
            owner.stopAll()
        } else {
            owner.stopAll()
            owner.autoPlay = true
            itemBinding.pagView.play()
            owner.currentIndex = position
            owner.binding.setRoomState(position)
        }
    }
}
