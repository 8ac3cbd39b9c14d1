/*
 * Shows a three-page onboarding pager that users cannot swipe, so pages change only when a page
 * calls onNext. Past the last page, onNext clears the first-open flag, records privacy consent
 * once with an analytics event, and returns RESULT_OK to the caller. Back presses go to a
 * dedicated callback.
 */
package com.pelnoren.club.app.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import f5.BaseBindingFragment
import k4.Analytics
import k5.WindowUtils
import app.storage.AppConfig2 as AppConfig
import m4.GuideBackPressedCallback
import m4.OnGuideNextListener
import q4.GuideFirstFragment
import q4.GuideSecondFragment
import q4.GuideThirdFragment
import z3.ActivityGuideBinding
import z4.FragmentAdapter

internal class GuideActivity :
    BaseVbActivity<ActivityGuideBinding>(R.layout.activity_guide),
    OnGuideNextListener {

    private val fragments: ArrayList<BaseBindingFragment<out ViewDataBinding>> =
        arrayListOf(
            GuideFirstFragment().apply {
                arguments = Bundle()
            },
            GuideSecondFragment().apply {
                arguments = Bundle()
            },
            GuideThirdFragment().apply {
                arguments = Bundle()
            }
        )

    override fun onNext() {
        // With three pages, on page 2 next is 3, which falls outside 0 until 3, so the finishing
        // branch runs.
        val next = binding.viewPager.currentItem + 1
        if (next in 0 until fragments.size) {
            binding.viewPager.setCurrentItem(next, true)
        } else {
            if (AppConfig.isFirstOpen) {
                AppConfig.isFirstOpen = false
            }
            // Logs only on the first agreement, so finishing the guide again does not repeat the
            // event.
            if (AppConfig.isAgreePrivacy.not()) {
                Analytics.logEvent("agree_privacy", null)
                AppConfig.isAgreePrivacy = true
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        WindowUtils.setupWindow(window)

        mFragmentAdapter = FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager.run {
            // With three pages, a limit of 2 keeps every page created whichever page is shown.
            offscreenPageLimit = 2
            adapter = mFragmentAdapter
            isUserInputEnabled = false
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, GuideBackPressedCallback())
    }

    private lateinit var mFragmentAdapter: FragmentAdapter
}
