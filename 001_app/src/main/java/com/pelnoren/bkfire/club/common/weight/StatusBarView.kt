/*
 * View whose height is forced to the system status bar height, which is looked up by name among
 * the platform dimension resources.
 */
package com.pelnoren.bkfire.club.common.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

@SuppressLint("InternalInsetResource", "DiscouragedApi")
class StatusBarView(context: Context, attrs: AttributeSet?) : View(
    context,
    attrs,
    DEFAULT_STYLE_ATTR_RES
) {
    var mStatusBarHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the width from the parent's measure but replaces the height, so a height in the
        // layout params has no effect.
        setMeasuredDimension(measuredWidth, mStatusBarHeight)
    }

    companion object {
        private const val DEFAULT_STYLE_ATTR_RES = 0
    }

    init {
        // Each inset dispatch makes the view visible and passes the insets on unconsumed.
        setOnApplyWindowInsetsListener { _, windowInsets ->
            visibility = View.VISIBLE
            windowInsets
        }
        // getIdentifier returns 0 when the resource is missing, which leaves the height at 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            mStatusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    }
}
