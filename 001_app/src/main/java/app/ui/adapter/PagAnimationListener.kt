/*
 * PAG view listener that sets isSelected on an ArtworkCardBinding when an animation ends or is
 * cancelled, and ignores start, repeat and update. CheckInAdapter passes the same binding as both
 * arguments.
 */
package app.ui.adapter

import androidx.databinding.ViewDataBinding
import app.databinding.ArtworkCardBinding
import org.libpag.PAGView

class PagAnimationListener(val endBinding: ViewDataBinding, val cancelBinding: ViewDataBinding) :
    PAGView.PAGViewListener {
    override fun onAnimationStart(pagView: PAGView) {}

    override fun onAnimationEnd(pagView: PAGView) {
        // The cast throws if a binding of another class was passed in.
        val binding = endBinding as ArtworkCardBinding
        binding.isSelected = true
    }

    override fun onAnimationCancel(pagView: PAGView) {
        val binding = cancelBinding as ArtworkCardBinding
        binding.isSelected = true
    }

    override fun onAnimationRepeat(pagView: PAGView) {}

    override fun onAnimationUpdate(pagView: PAGView) {}
}
