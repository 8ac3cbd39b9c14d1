package app.ui.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.util.dpToPx

/**
 * Rounds the view's corners by 12dp; the view must also set clipToOutline for the corners to clip.
 * Uses the view's current size on each call.
 */
class RoundCornerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.context.dpToPx(12f).toFloat())
    }
}
