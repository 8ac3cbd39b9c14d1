/*
 * Closes the first guide overlay by detaching its root from the activity's decor view, then queues
 * the next guide step on listThree.
 */
package app.ui.fragment

import android.view.View
import android.view.ViewGroup
import app.databinding.GuideMaskBinding

class GuideDismissListener(
    private val fragment: ArtRoomFragment,
    private val guideBinding: GuideMaskBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val decor = fragment.requireActivity().window.decorView as ViewGroup
        decor.removeView(guideBinding.root)
        fragment.binding.listThree.post(fragment::showGuideTwo)
    }
}
