/*
 * Starts PAG animations in views and logs any failure through Logger instead of throwing.
 * playPagInContainer creates a fresh PAGView, makes it the container's only child, and plays a
 * composition loaded from assets with the caller's repeat count. The other two methods play an
 * asset path in an existing view with a repeat count of 0, which libpag treats as looping forever.
 */
package app.imageutils

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import logging.Logger
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

object PagViewHelper {

    fun playPagInContainer(
        context: Context,
        container: FrameLayout,
        pagPath: String,
        repeatCount: Int
    ) {
        try {
            val pagView = PAGView(context)
            // -2 is WRAP_CONTENT, so the view sizes itself to its content in both directions.
            pagView.layoutParams = ViewGroup.LayoutParams(-2, -2)

            // Clearing the container first means repeated calls leave only the newest animation in
            // it.
            container.removeAllViews()
            container.addView(pagView)

            // Loads from the APK assets, unlike PagAnimationPlayer, which loads from a file path.
            pagView.setComposition(PAGFile.Load(context.assets, pagPath))
            pagView.setRepeatCount(repeatCount)
            pagView.play()

        } catch (e: Exception) {
            Logger.logError(e, "play pag error,$pagPath")
        }
    }

    fun playGuideFinger(pagImageView: PAGImageView) {
        try {
            pagImageView.setPath("assets://pag/guide_finger_2.pag")
            pagImageView.setRepeatCount(0)
            pagImageView.play()
        } catch (e: Exception) {
            Logger.logError(e, "play pag error,pag/guide_finger_2.pag")
        }
    }

    fun playPagView(pagView: PAGView, pagPath: String) {
        try {
            pagView.setPath("assets://$pagPath")
            pagView.setRepeatCount(0)
            pagView.play()
        } catch (e: Exception) {
            Logger.logError(e, "play pag error,$pagPath")
        }
    }
}
