package app.ui.fragment

import android.view.View
import app.databinding.FeatureItemBinding

/**
 * The play/pause icon of a magic room feature card: a tap pauses the card that plays, or plays this
 * card (stopping the other) and lets the cards take turns again.
 */
class FeatureIconClickHandler(
    private val item: FeatureItemBinding,
    private val fragment: MagicRoomFragment,
    private val binding: FeatureItemBinding,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.pagView.isPlaying) {
            fragment.autoPlay = false
            item.pagView.pause()
            fragment.binding.setRoomState(-1)
            return
        }
        fragment.stopAll()
        fragment.autoPlay = true
        binding.pagView.play()
        fragment.currentIndex = index
        fragment.binding.setRoomState(index)
    }
}
