/*
 * Hosts the notice pages in a ViewPager2 that cannot be swiped, under a header bound to the
 * current user's info. A user change reported on the EventBus rebinds that info, so the header
 * follows account switches while the screen is open. The system bars are recoloured to match the
 * screen.
 */
package com.pelnoren.club.app.ui.activity

import adapter.NoticeFragmentAdapter
import android.os.Bundle
import androidx.core.content.ContextCompat
import callbacks.NoticeBackListener
import com.chad.library.adapter.base.g_2
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.ui.viewbinding.BaseVbActivity
import databinding.NoticeBinding
import eventbus.EventBus
import ktx.applySystemBars
import app.storage.UserSession

class NoticeActivity : BaseVbActivity<NoticeBinding>(R.layout.activity_notice) {
    private lateinit var mFragmentAdapter: NoticeFragmentAdapter
    /**
     * Has no members here, but it is still bound as the layout's click target.
     */
    private val callbacks = Callbacks()

    override fun initObserver(savedInstanceState: Bundle?) {
        // Rebinds from UserSession on each user change, so the header never keeps showing the
        // previous account.
        EventBus.observeUserChanged {
            binding.setUserInfo(UserSession.userInfo)
        }
    }

    override fun initView() {
        window.apply {
            // The bar colours are assigned after applySystemBars, so these two colours are the
            // ones left in effect.
            applySystemBars(false)
            statusBarColor = ContextCompat.getColor(this@NoticeActivity, R.color.color_383845)
            navigationBarColor = ContextCompat.getColor(this@NoticeActivity, R.color.color_4a4a61)
        }
        binding.apply {
            setEvents(this@NoticeActivity.events)
            setShowTitle(true)
            setClick(callbacks)
            setUserInfo(UserSession.userInfo)
            ivBack.setOnClickListener(NoticeBackListener(this@NoticeActivity, this))
            btnAction.setOnClickListener(g_2(3, this@NoticeActivity, this))
            mFragmentAdapter = NoticeFragmentAdapter(supportFragmentManager, this@NoticeActivity.lifecycle)
            viewPager.apply {
                // With swiping disabled, pages change only through setCurrentItem calls.
                isUserInputEnabled = false
                // Keeps up to two pages on each side of the current page created, so switching
                // between nearby pages does not recreate their fragments.
                offscreenPageLimit = 2
                adapter = mFragmentAdapter
                setCurrentItem(0)
            }
        }
    }

    inner class Callbacks
}
