/*
 * One-shot layout listener: on the pager's first global layout it unregisters itself, then resumes
 * the activity's postponed shared-element enter transition.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

internal class PageLayoutListener(
    private val pager: ViewPager2,
    private val activity: LargePictureActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.supportStartPostponedEnterTransition()
    }
}
