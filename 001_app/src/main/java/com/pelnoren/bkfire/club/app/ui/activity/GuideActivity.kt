/*
 * Shows three guide pages in a ViewPager2 whose swiping is turned off, so pages move only through
 * the ActionCallback onDone. After the last page, onDone clears the first-launch flag, records
 * privacy consent once, returns RESULT_OK and finishes. Back presses are swallowed by
 * GuideBackPressCallback.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import analytics.DiscoverEntryEvent
import android.os.Bundle
import app.flow2.ActionCallback
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import app.databinding.ViewPagerBinding4
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.setEdgeToEdge
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import pager.AuthorPagerAdapter
import app.storage.AppConfig2

class GuideActivity : BaseDataBindingActivity<ViewPagerBinding4>(R.layout.activity_guide), ActionCallback {

    private lateinit var mFragmentAdapter: AuthorPagerAdapter

    override fun onDone() {
        // With three pages, onDone on item 2 gives next = 3, which fails the bound check, so the
        // guide ends instead of paging.
        val next = binding.viewPager.currentItem + 1
        if (next >= 0 && next < mFragmentAdapter.pages.size) {
            binding.viewPager.setCurrentItem(next, true)
        } else {
            if (AppConfig2.firstLaunch) {
                AppConfig2.firstLaunch = false
            }
            // The analytics event fires only on the first consent, so finishing the guide again
            // never re-tracks it.
            if (!AppConfig2.privacyAgreed) {
                AnalyticsHelper.trackEvent("agree_privacy", null)
                AppConfig2.privacyAgreed = true
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initWithBundle(savedInstance: Bundle?) {
        window.setEdgeToEdge()

        // Page order follows the addPage calls, and onDone reads pages.size as the last index
        // bound.
        mFragmentAdapter = AuthorPagerAdapter(supportFragmentManager, lifecycle).apply {
            addPage(GuideFirstPageFactory)
            addPage(GuideSecondPageFactory)
            addPage(GuideThirdPageFactory)
        }

        with(binding.viewPager) {
            // The limit equals the page count, so all three pages stay created.
            offscreenPageLimit = mFragmentAdapter.pages.size
            adapter = mFragmentAdapter
            isUserInputEnabled = false
        }

        // The callback does nothing, so back cannot leave the guide.
        onBackPressedDispatcher.addCallback(this, GuideBackPressCallback(enable = true))

        // The discover-entry event is posted on lifecycleScope only when this config flag is set.
        if (AppConfig2.showDiscoverEntry) {
            FlowBus.postLaunch(lifecycleScope, "event_discover_entry", DiscoverEntryEvent())
        }
    }
}
