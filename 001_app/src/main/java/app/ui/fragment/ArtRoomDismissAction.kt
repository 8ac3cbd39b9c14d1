/*
 * Runs when the last guide highlight is tapped: removes the mask from the window, then sends the
 * newbie-guide generate intent.
 */
package app.ui.fragment

import android.view.ViewGroup
import app.databinding.HighlightMaskBinding
import app.ui.model.ArtUiIntent

class ArtRoomDismissAction(private val fragment: ArtRoomFragment, private val binding: HighlightMaskBinding) : () -> Unit {
    override fun invoke() {
        // The guide mask sits directly on the decor view.
        val decorView = fragment.requireActivity().window.decorView
        (decorView as ViewGroup).removeView(binding.root)
        fragment.viewModel.intentHandle.handle(ArtUiIntent.NewbieGuideGenerateUiIntent)
    }
}
