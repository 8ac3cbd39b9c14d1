package app.ui.dialog

import app.lifecycle2.ViewUtils
import app.imageutils.PagViewHelper

/**
 * Shows and plays the loading animation while loading, stops and hides it otherwise.
 */
class MagicVideoLoadingObserver(
    private val owner: MagicVideoDialog
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        val dialog = owner
        if (!value) {
            // Playback stops before the view is hidden. When loading, the view is shown first,
            // then the asset plays.
            owner.binding.videoLoading.stop()
            ViewUtils.hide(dialog.binding.videoLoading)
        } else {
            ViewUtils.show(dialog.binding.videoLoading)
            PagViewHelper.playPagView(dialog.binding.videoLoading, "pag/video_loading.pag")
        }
    }
}
