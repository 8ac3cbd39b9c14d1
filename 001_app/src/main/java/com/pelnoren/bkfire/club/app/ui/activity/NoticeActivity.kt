/*
 * Shows notices on two pages of a ViewPager2 that the user switches between with two tab buttons
 * instead of swiping. Each tab click moves the pager without animation and sets the binding's
 * unread flag, which is true on page 0 and false on page 1. The window bar colours, the user info
 * and a back button are set up here, and "event_user_info_updated" bus events go to
 * NoticeActivityRefresher.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.TabPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.NoticeBinding
import app.lifecycle2.setLightStatusBar
import app.flow2.NoticeActivityRefresher
import app.storage.UserSession

class NoticeActivity : BaseDataBindingActivity<NoticeBinding>(R.layout.activity_notice) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mFragmentAdapter: TabPagerAdapter

    override fun initViews() {
        FlowBus.subscribe<Boolean>("event_user_info_updated", this, NoticeActivityRefresher(this))
    }

    inner class NoticeCallback

    val callback = NoticeCallback()

    override fun initWithBundle(bundle: Bundle?) {
        window.run {
            setLightStatusBar(false);
            statusBarColor = ContextCompat.getColor(this@NoticeActivity, R.color.color_383845)
            navigationBarColor = ContextCompat.getColor(this@NoticeActivity, R.color.color_4a4a61)
        };
        binding.apply {
            val dispatcher = this@NoticeActivity.eventDispatcher;
            setContentPadding(dispatcher);
            // Starts as true to match page 0, the DEFAULT_INDEX the pager opens on.
            setUnread(true);
            setPresenter(callback);
            setUserInfo(UserSession.UserSessionInstance.getUserInfo());
            root.findViewById<View>(R.id.notice_back).setOnClickListener { finish() }
            secondTab.setOnClickListener {
                setUnread(true)
                pager.setCurrentItem(0, false)
            };
            firstTab.setOnClickListener {
                setUnread(false)
                // Jumps to the second page without animation.
                pager.setCurrentItem(1, false)
            };
        };
        mFragmentAdapter = TabPagerAdapter(supportFragmentManager, lifecycle);
        binding.run {
            // With swiping disabled, pages change only through the tab clicks, which keeps the
            // unread flag in step with the visible page.
            pager.isUserInputEnabled = false
            // A limit of 2 keeps the neighbouring pages created and attached instead of being
            // rebuilt when the user returns to them.
            pager.offscreenPageLimit = 2;
            pager.adapter = mFragmentAdapter;
            pager.currentItem = DEFAULT_INDEX;
        }
    }
}
