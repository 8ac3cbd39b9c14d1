/*
 * Keeps a scrolling view's bottom padding equal to the app bar's top plus its total scroll range,
 * so the view's lower edge follows the bar as it collapses. The bar is taken from the first
 * dependency that is an AppBarLayout and is reused on every later change.
 */
package com.pelnoren.club.app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {
    private var appBarLayout: AppBarLayout? = null
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (appBarLayout == null && dependency is AppBarLayout) {
            appBarLayout = dependency
        }
        super.onDependentViewChanged(parent, child, dependency)
        val totalScrollRange = appBarLayout!!.totalScrollRange
        // Example: a top of -120 with a scroll range of 300 gives 180 of bottom padding, and a
        // fully collapsed bar gives 0.
        val heightWithoutBottom = appBarLayout!!.top + totalScrollRange
        val shouldAdjust = heightWithoutBottom != child.paddingBottom
        if (shouldAdjust) {
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                heightWithoutBottom
            )
            child.requestLayout()
        }
        return shouldAdjust
    }
}
