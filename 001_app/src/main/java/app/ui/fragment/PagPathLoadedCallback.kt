package app.ui.fragment

import app.databinding.FeatureItemBinding
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * A magic room feature card's animation has loaded: the card shows its first frame until it plays.
 */
class PagPathLoadedCallback(
    private val view: PAGView,
    private val item: FeatureItemBinding
) : PAGFile.LoadListener {
    override fun onLoad(file: PAGFile?) {
        if (file == null) return
        view.progress = 0.0
        item.setChecked(view.isPlaying)
    }
}
