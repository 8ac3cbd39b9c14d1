/*
 * Triples the touch slop of the RecyclerView inside a ViewPager2 by reading and writing its
 * private mRecyclerView and mTouchSlop fields through reflection, so a longer drag is needed
 * before paging starts. Any reflection failure is printed and leaves the slop unchanged.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 該function可增加ViewPager2滑動阻力
 */
fun ViewPager2.increaseTouchSlop() {
    try {
        //ViewPager2 touch interceptor
        val viewPager2RecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        viewPager2RecyclerView.apply { isAccessible = true }
        val reflectedValue = viewPager2RecyclerView.get(this) as RecyclerView

        //RecyclerView
        val recyclerViewTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        recyclerViewTouchSlop.apply { isAccessible = true }
        val reflectedRecyclerViewValue = recyclerViewTouchSlop.get(reflectedValue)

        // For example, a slop of 8 becomes 24. Calling the function again multiplies the current
        // value again, so 24 becomes 72.
        recyclerViewTouchSlop.apply { set(reflectedValue, ((reflectedRecyclerViewValue as Int) * 3.0f).toInt()) }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
