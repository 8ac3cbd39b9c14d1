/*
 * Drives one of two screens from an AppBarLayout's vertical offset, chosen by mode: mode 0 turns
 * the collapse distance into a 0 to 1 scroll value for an AuthorDetailsActivity, and any other
 * mode shows an ArtworkTabFragment overlay once the bar is fully collapsed.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.AuthorDetailsActivity
import app.ui.fragment.ArtworkTabFragment
import app.lifecycle2.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue

class AppBarOffsetListener(
    private val target: Any,
    private val mode: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        when (mode) {
            0 -> {
                // The target must match the mode, or this cast throws ClassCastException.
                val activity = target as AuthorDetailsActivity
                val totalScrollRange = offset.absoluteValue
                val scrollRange = appBar.totalScrollRange
                // Example: offset -150 with range 300 gives 0.5, and -300 or beyond gives 1f; a
                // zero range also gives 1f, so there is no division by zero.
                val alpha = if (totalScrollRange < scrollRange) {
                    totalScrollRange * 1f / scrollRange
                } else {
                    1f
                }
                activity.binding.setScrollOffset(alpha)
            }
            else -> {
                val fragment = target as ArtworkTabFragment
                if (offset.absoluteValue >= appBar.totalScrollRange) {
                    ViewUtils.showView(fragment.binding.overlay)
                } else {
                    ViewUtils.hideView(fragment.binding.overlay)
                }
            }
        }
    }
}
