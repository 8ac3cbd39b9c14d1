/*
 * Hosts MagicStyleChangeFragment in fl_content_container and acts as a KeyboardAwareHost by
 * passing listener registrations on to a SoftKeyBoardPopupWindowMonitor. On a fresh start it
 * creates the fragment and commits it under "content_tag". On recreation it looks up the fragment
 * that the fragment manager restored instead of adding a second one. User info updates from the
 * bus go to StyleChangeToggle.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.pelnoren.bkfire.club.framework.monitor.softkey.SoftKeyBoardPopupWindowMonitor
import app.databinding.MagicStyleToolbarBinding
import app.flow2.StyleChangeToggle
import keyboard.KeyboardAwareHost
import keyboard.SoftKeyListener
import app.storage.UserSession

class MagicStyleChangeActivity :
    BaseDataBindingActivity<MagicStyleToolbarBinding>(R.layout.activity_magic_style_change),
    KeyboardAwareHost {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mMagicStyleChangeFragment: MagicStyleChangeFragment
    /**
     * Set only at the end of initWithBundle; registerSoftKeyListener throws
     * UninitializedPropertyAccessException if it is called before that.
     */
    lateinit var mSoftKeyBoardPopupWindowMonitor: SoftKeyBoardPopupWindowMonitor

    override fun registerSoftKeyListener(lifecycle: Lifecycle, listener: SoftKeyListener) {
        mSoftKeyBoardPopupWindowMonitor.registerSoftKeyListener(lifecycle, listener)
    }

    override fun initViews() {
        FlowBus.subscribe("event_user_info_updated", this, StyleChangeToggle(this));
    }

    inner class StyleChangeCallback {
        @JvmField
        val activity = this@MagicStyleChangeActivity
    }

    val callback = StyleChangeCallback();

    override fun initWithBundle(bundle: Bundle?) {
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.color_2b2b39))

        // A saved state means the fragment manager has already restored the fragment, so creating
        // another would stack a duplicate. If the tag lookup finds nothing of this type,
        // mMagicStyleChangeFragment stays unset.
        if (bundle != null) {
            val fragment = supportFragmentManager.findFragmentByTag("content_tag")
            if (fragment is MagicStyleChangeFragment) {
                mMagicStyleChangeFragment = fragment
            }
        } else {
            mMagicStyleChangeFragment = MagicStyleChangeFragment().apply {
                arguments = Bundle()
            }
            // commit() runs asynchronously, so the fragment is not attached until the transaction
            // executes later on the main thread.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content_container, mMagicStyleChangeFragment, "content_tag")
                .commit()
        }

        binding.apply {
            setUserInfo(UserSession.UserSessionInstance.getUserInfo());
            setMagicStyle(callback);
            mSoftKeyBoardPopupWindowMonitor = SoftKeyBoardPopupWindowMonitor(this@MagicStyleChangeActivity)
                .apply(SoftKeyBoardPopupWindowMonitor::show)
        }
    }
}
