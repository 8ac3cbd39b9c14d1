/*
 * Tells the binding whether the app bar is fully collapsed; for example, an offset of -300 with a
 * scroll range of 300 passes true.
 */
package app.ui.fragment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(private val owner: DiscoverFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val ratio = abs(verticalOffset)
        owner.binding.setLoggedIn(ratio >= maxScroll)
    }
}
