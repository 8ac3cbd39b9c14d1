/*
 * Makes the scrolling child's bottom padding track the app bar. After the standard dependent-view
 * handling, the padding is set to the bar's total scroll range plus its current top offset.
 */
package com.pelnoren.bkfire.club.app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    var appBarLayout: AppBarLayout? = null
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (appBarLayout == null && dependency is AppBarLayout) {
            appBarLayout = dependency
        }
        super.onDependentViewChanged(parent, child, dependency)
        var updated = false
        appBarLayout!!.apply {
            // With a 200 px range, top 0 gives 200, top -50 gives 150, and a fully collapsed bar
            // at top -200 gives 0.
            val desiredPadding = totalScrollRange + top
            updated = desiredPadding != child.paddingBottom
            if (updated) {
                child.setPadding(
                    child.paddingLeft,
                    child.paddingTop,
                    child.paddingRight,
                    desiredPadding
                )
                child.requestLayout()
            }
        }
        // True only when the padding changed.
        return updated
    }
}
