/*
 * A horizontal linear layout manager whose smooth scrolls end with the target item centred in the
 * list, not just brought into view. smoothScrollToPosition starts a CenterSmoothScroller, which
 * replaces LinearSmoothScroller's fit distance and scroll speed.
 */
package com.pelnoren.club.app.ui.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 将Item滑动到中间
 */
class CenterLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller = CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class CenterSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
        protected constructor() : this(null)

        /**
         * 返回使Item中心与容器中心对齐所需的滚动距离
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int,
            boxEnd: Int, snapPreference: Int
        ): Int {
            // Example: a view spanning 100..300 has centre 200 and a box spanning 0..1000 has
            // centre 500, so this returns 300. snapPreference is ignored, so items are always
            // centred.
            val childCenter = viewStart + (viewEnd - viewStart) / 2
            val containerCenter = boxStart + (boxEnd - boxStart) / 2
            return containerCenter - childCenter
        }

        /**
         * @return 每一个象素移动所需要的时间 单位ms
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At 480 dpi this is about 0.21 ms per pixel. Denser screens get fewer ms per pixel,
            // so a scroll over the same pixel distance finishes faster.
            return 100f / displayMetrics.densityDpi
        }
    }
}
